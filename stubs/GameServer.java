/*
 * Stand-in for the game server, which is not part of this project: a relay with no game rules.
 * It listens on the loopback address, accepts the client, writes every line that it reads on
 * standard input to the client, and prints every line that the client sends as "client> LINE".
 * It keeps serving when standard input ends.
 *
 * Run: cat stubs/login.jsonl - | java stubs/GameServer.java 7171
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class GameServer {

	private static final List<PrintWriter> clients = new ArrayList<>();

	private static final List<String> sent = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7171;
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("Game server stand-in listening on " + server.getLocalSocketAddress());

		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					synchronized (clients) {
						sent.add(line);
						for (PrintWriter client : clients)
							client.println(line);
					}
				}
			} catch (IOException e) {
				System.out.println("Standard input: " + e.getMessage());
			}
			System.out.println("Standard input ended; still serving.");
		}, "console");
		console.start();

		while (true) {
			Socket socket = server.accept();
			System.out.println("Client connected from " + socket.getRemoteSocketAddress());
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
			synchronized (clients) {
				// A client that connects late gets what was already typed, the login first.
				for (String line : sent)
					out.println(line);
				clients.add(out);
			}
			Thread reader = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
					String line;
					while ((line = in.readLine()) != null)
						System.out.println("client> " + line);
				} catch (IOException e) {
					System.out.println("Client: " + e.getMessage());
				}
				synchronized (clients) {
					clients.remove(out);
				}
				System.out.println("Client disconnected.");
			}, "client");
			reader.start();
		}
	}
}
