package maven;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import java.io.IOException;

/**
 * The client: makes the context, loads the entity animations, shows the game screen and connects
 * to the game server.
 */
public final class GameClient extends Game {

	private final String host;

	private final int port;

	public GameClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public void create() {
		GameContext.getInstance().setScreens(this);
		EntityType.loadAnimations();
		setScreen(new ChatWindow());

		try {
			GameContext.getInstance().getNetwork().connect(host, port);
		} catch (IOException e) {
			System.err.println("Cannot connect to the game server at " + host + ":" + port + ": " + e.getMessage());
			Gdx.app.exit();
		}
	}
}
