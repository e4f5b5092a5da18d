package com.mmorpg.helmo.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * The textures under textures/, each loaded once.
 */
public final class AssetManager {

	private final HashMap<String, Texture> textures = new HashMap<>();

	/** The texture textures/NAME.png, loaded on first use. */
	public Texture getTexture(String name) {
		Texture texture = textures.get(name);
		if (texture == null) {
			texture = new Texture(Gdx.files.internal("textures/" + name + ".png"));
			textures.put(name, texture);
		}
		return texture;
	}

	/**
	 * Pulls each region in by half a texel on every side, so that neighbouring frames do not bleed
	 * in. Returns the same array.
	 */
	public static TextureRegion[][] fixBleedingSpriteSheet(TextureRegion[][] regions) {
		for (TextureRegion[] row : regions) {
			for (TextureRegion region : row) {
				float fixX = 0.5f / region.getTexture().getWidth();
				float fixY = 0.5f / region.getTexture().getHeight();
				region.setRegion(region.getU() + fixX, region.getV() + fixY, region.getU2() - fixX, region.getV2() - fixY);
			}
		}
		return regions;
	}
}
