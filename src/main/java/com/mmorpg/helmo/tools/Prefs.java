package com.mmorpg.helmo.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The client's settings and each character's hotkeys, kept in the preferences "game-settings".
 */
public final class Prefs {

	private final Preferences prefs = Gdx.app.getPreferences("game-settings");

	private String hotkey = "";

	private String slotkeys = "";

	public float getZoomUi() {
		return prefs.getFloat("zoomUi", 1f);
	}

	public boolean getRingBars() {
		return prefs.getBoolean("ringBars", true);
	}

	public boolean getShowExpHour() {
		return prefs.getBoolean("showExpHour", true);
	}

	public boolean getSmooth() {
		return prefs.getBoolean("smooth", false);
	}

	/** Reads the character's hotkey slots and slot keys, which the getters then return. */
	public void loadHotkeyByCharacter(String name) {
		hotkey = prefs.getString("hotkey." + name, "");
		slotkeys = prefs.getString("slotkeys." + name, "");
	}

	/** The hotkey slots as JSON, empty when none are stored. */
	public String getHotkey() {
		return hotkey;
	}

	/** The slot keys as JSON, empty when none are stored. */
	public String getSlotkeys() {
		return slotkeys;
	}

	public void setHotkey(String name, String json) {
		prefs.putString("hotkey." + name, json);
		prefs.flush();
		hotkey = json;
	}

	public void setSlotkeys(String name, String json) {
		prefs.putString("slotkeys." + name, json);
		prefs.flush();
		slotkeys = json;
	}
}
