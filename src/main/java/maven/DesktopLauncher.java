package maven;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the client in a 1280x720 window: DesktopLauncher [host] [port], localhost 7171 by
 * default.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		String host = args.length > 0 ? args[0] : "localhost";
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 7171;

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Game client");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new GameClient(host, port), config);
	}
}
