package com.mmorpg.helmo.tools;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.regex.Pattern;

/**
 * Shared JSON and small text and number helpers.
 */
public final class StaticTools {

	private static final Json json = new Json(JsonWriter.OutputType.json);

	static {
		// Every field is written, also those holding their default value.
		json.setUsePrototypes(false);
	}

	/** The one Json that the client shares, writing standard JSON. */
	public static Json getJson() {
		return json;
	}

	/** The time as HH:MM:SS; 3723000 ms gives "01:02:03". */
	public static String millisToHMS(long ms) {
		long seconds = ms / 1000;
		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	/**
	 * Splits on sep (taken literally), capitalises each word and joins them with spaces:
	 * "small_potion" with "_" gives "Small Potion".
	 */
	public static String UpperCaseWords(String s, String sep) {
		String[] words = s.split(Pattern.quote(sep));
		for (int i = 0; i < words.length; i++) {
			if (!words[i].isEmpty())
				words[i] = Character.toUpperCase(words[i].charAt(0)) + words[i].substring(1);
		}
		return String.join(" ", words);
	}

	/** Where value lies between min and max, 0 at min and 1 at max; not clamped. */
	public static float singleDimentionLerpFraction(double min, double max, double value) {
		return (float) ((value - min) / (max - min));
	}
}
