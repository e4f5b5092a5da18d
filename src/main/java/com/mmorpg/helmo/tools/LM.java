package com.mmorpg.helmo.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The interface texts, read from the bundle i18n/ui on first use.
 */
public final class LM {

	private static final Pattern KEY = Pattern.compile("\\{(\\w+)\\}");

	private static I18NBundle bundle;

	/** The text stored under the key. */
	public static String ui(String key) {
		if (bundle == null)
			bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/ui"));
		return bundle.get(key);
	}

	/** The message with each {key} replaced by its text: "{yes}!" gives "Yes!". */
	public static String processMessageString(String msg) {
		Matcher matcher = KEY.matcher(msg);
		StringBuilder result = new StringBuilder();
		while (matcher.find())
			matcher.appendReplacement(result, Matcher.quoteReplacement(ui(matcher.group(1))));
		matcher.appendTail(result);
		return result.toString();
	}
}
