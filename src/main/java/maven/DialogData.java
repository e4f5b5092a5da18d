package maven;

import java.util.ArrayList;

/**
 * An NPC dialog as the server sends it: plain messages, or (usesId) the id of a known dialog.
 */
public final class DialogData {
	public String name;
	public String prefix;
	public boolean usesId;
	public boolean interruptable;
	public ArrayList<String> messages;
}
