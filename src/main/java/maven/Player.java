package maven;

/**
 * A player's character: the local one, or another player on the map.
 */
public class Player extends Avatar {

	/** The player's entity on the map: the player itself. */
	public Player getEntity() {
		return this;
	}
}
