package com.mmorpg.helmo.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;

/**
 * The fonts drawn outside scene2d, one per font and size. libGDX's own font stands in for the
 * pixel font.
 */
public final class FontManager {

	public enum Fonts {
		PIXELATED
	}

	public enum Sizes {
		SMALL
	}

	private final HashMap<String, BitmapFont> fonts = new HashMap<>();

	/** The font for the pair, made on first use, with colour markup enabled. */
	public BitmapFont getFont(Fonts font, Sizes size) {
		String key = font.name() + "." + size.name();
		BitmapFont result = fonts.get(key);
		if (result == null) {
			result = new BitmapFont(Gdx.files.classpath("com/badlogic/gdx/utils/lsans-15.fnt"));
			result.getData().markupEnabled = true;
			fonts.put(key, result);
		}
		return result;
	}
}
