package maven;

/**
 * A character that the server plays; the mini-map shows an icon on it.
 */
public class Npc extends Avatar {

	@Override
	public boolean isNpc() {
		return true;
	}
}
