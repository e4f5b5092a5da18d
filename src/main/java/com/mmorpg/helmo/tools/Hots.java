package com.mmorpg.helmo.tools;

/**
 * What a hotkey slot holds. Type 1 is an item, 2 a spell and 3 a chat text.
 */
public final class Hots {

	public String id;

	public int type;

	/** The slot's own position; -1 puts it back on the grid. */
	public float x = -1;

	public float y = -1;

	public String group;

	public boolean arg;

	/** The spell's arguments or the chat text. */
	public String args = "";

	public String use = "1";

	public int quantity;

	public long lastCliked;

	/** For Json. */
	public Hots() {
	}

	public Hots(String id, int type, String group) {
		this.id = id;
		this.type = type;
		this.group = group;
	}
}
