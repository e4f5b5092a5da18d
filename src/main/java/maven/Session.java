package maven;

import java.util.LinkedHashMap;

/**
 * The logged-in character and its states (poison, haste...), in the order the server sent them.
 */
public final class Session {

	private Player player;

	private final LinkedHashMap<String, Boolean> stats = new LinkedHashMap<>();

	public Player getPlayer() {
		return player;
	}

	void setPlayer(Player player) {
		this.player = player;
	}

	public LinkedHashMap<String, Boolean> getStats() {
		return stats;
	}
}
