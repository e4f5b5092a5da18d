package com.mmorpg.helmo.tools.npcdialogs;

import java.util.ArrayList;

/**
 * One NPC dialog: its text, which may hold {key} texts and colour tags, and its choices.
 */
public final class NpcDialog {

	public String prefix;

	public String name;

	public String message;

	public ArrayList<String> choices;
}
