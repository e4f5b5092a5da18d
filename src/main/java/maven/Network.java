package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The connection to the game server: one JSON object a line both ways. A daemon thread reads the
 * events and hands each one to the current screen on the render thread.
 */
public final class Network {

	private final Json json = new Json(JsonWriter.OutputType.json);

	private Socket socket;

	private PrintWriter out;

	public void connect(String host, int port) throws IOException {
		socket = new Socket(host, port);
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);

		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		Thread reader = new Thread(() -> {
			try {
				String line;
				while ((line = in.readLine()) != null) {
					if (line.isBlank())
						continue;
					final NetEvent event;
					try {
						synchronized (json) {
							event = json.fromJson(NetEvent.class, line);
						}
					} catch (Exception e) {
						System.err.println("Unreadable line: " + line);
						continue;
					}
					Gdx.app.postRunnable(() -> ((GameScreen) GameContext.getInstance().getScreens().getScreen()).onEvent(event));
				}
			} catch (IOException e) {
				// The connection was closed.
			}
			System.err.println("Disconnected from the server.");
		}, "network-reader");
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Writes the message at once, as one line with its class name, so the caller may reuse what it
	 * handed in right after the call.
	 */
	public void send(Object message) {
		if (out == null)
			return;
		synchronized (json) {
			out.println(json.toJson(message, Object.class));
		}
	}
}
