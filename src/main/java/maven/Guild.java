package maven;

/**
 * The guild an avatar belongs to; an empty name means none.
 */
public final class Guild {

	public String name = "";

	public boolean hasGuild() {
		return !name.equals("");
	}
}
