package maven;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;
import org.mockito.stubbing.Answer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * Starts the real client headless, GL mocked, against a server socket on the loopback address:
 * a test reads the very lines that the client sends.
 */
abstract class ClientTest {

	private static HeadlessApplication app;

	/** A sprite that a sprite batch drew through GL: its texture's handle, its corner, size and colour. */
	record Sprite(int texture, float x, float y, float width, float height, Color color) {
	}

	private static final List<Sprite> sprites = new ArrayList<>();

	private static int boundTexture;

	private static FloatBuffer vertices;

	protected GameClient client;

	protected ChatWindow screen;

	private ServerSocket server;

	private Socket socket;

	private BufferedReader fromClient;

	@BeforeAll
	static void startLibgdx() {
		if (app != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs-game-client-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		Answer<Void> compiled = call -> {
			int name = call.getArgument(1);
			boolean one = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS || name == GL20.GL_ACTIVE_ATTRIBUTES;
			((IntBuffer) call.getArgument(2)).put(0, one ? 1 : 0);
			return null;
		};
		doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);

		// Each texture its own handle; a sprite batch's positions (its shaders' one attribute) are
		// read back when it draws its sprites, 4 vertices of x, y, colour, u, v each.
		int[] handles = { 0 };
		when(gl.glGenTexture()).thenAnswer(call -> ++handles[0]);
		doAnswer(call -> boundTexture = call.getArgument(1)).when(gl).glBindTexture(anyInt(), anyInt());
		when(gl.glGetActiveAttrib(anyInt(), anyInt(), any(), any())).thenReturn(ShaderProgram.POSITION_ATTRIBUTE);
		doAnswer(call -> call.getArgument(5) instanceof FloatBuffer ? vertices = call.getArgument(5) : null).when(gl).glVertexAttribPointer(anyInt(), anyInt(), anyInt(),
				anyBoolean(), anyInt(), any(Buffer.class));
		doAnswer(call -> {
			for (int i = 0; i < (int) call.getArgument(1) / 6 * 20; i += 20) {
				Color color = new Color();
				Color.abgr8888ToColor(color, vertices.get(i + 2));
				sprites.add(new Sprite(boundTexture, vertices.get(i), vertices.get(i + 1), vertices.get(i + 10) - vertices.get(i),
						vertices.get(i + 11) - vertices.get(i + 1), color));
			}
			return null;
		}).when(gl).glDrawElements(anyInt(), anyInt(), anyInt(), any(Buffer.class));
		Gdx.gl = Gdx.gl20 = gl;
	}

	@BeforeEach
	void startClient() throws Exception {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(1280);
		when(Gdx.graphics.getHeight()).thenReturn(720);
		when(Gdx.graphics.getDeltaTime()).thenReturn(0.016f);
		Gdx.app.getPreferences("game-settings").clear();
		Gdx.app.getPreferences("game-settings").flush();

		Field instance = GameContext.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		GameContext.miniMap = null;
		GameContext.inputLocked = false;

		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		client = new GameClient("localhost", server.getLocalPort());
		client.create();
		socket = server.accept();
		socket.setSoTimeout(2000);
		fromClient = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		screen = (ChatWindow) client.getScreen();
	}

	@AfterEach
	void stopClient() throws Exception {
		socket.close();
		server.close();
	}

	/** Writes a line to the client, as the server does. */
	protected void serve(String line) throws Exception {
		new PrintWriter(socket.getOutputStream(), true).println(line);
	}

	/** The sprites that one render of the screen draws, the world's and the stage's. */
	protected List<Sprite> render(float delta) {
		sprites.clear();
		screen.render(delta);
		return new ArrayList<>(sprites);
	}

	/** The sprites drawn with this texture of the assets. */
	protected static List<Sprite> drawnWith(List<Sprite> drawn, String texture) {
		int handle = GameContext.getInstance().getAssets().getTexture(texture).getTextureObjectHandle();
		return drawn.stream().filter(s -> s.texture() == handle).toList();
	}

	/** The login line of stubs/login.jsonl, through the screen's onEvent. */
	protected void login() throws Exception {
		screen.onEvent(parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(0)));
	}

	protected static NetEvent parse(String line) {
		return new Json().fromJson(NetEvent.class, line);
	}

	protected static NetEvent event(String type, String id, String... keysAndValues) {
		HashMap<String, String> data = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			data.put(keysAndValues[i], keysAndValues[i + 1]);
		return new NetEvent(type, id, data);
	}

	/** The next line that the client sent, parsed; fails when none comes within two seconds. */
	protected JsonValue sent() throws Exception {
		try {
			return new JsonReader().parse(fromClient.readLine());
		} catch (SocketTimeoutException e) {
			return fail("the client sent nothing");
		}
	}

	/** The data of a line that the client sent, by key. */
	protected static TreeMap<String, String> data(JsonValue line) {
		TreeMap<String, String> data = new TreeMap<>();
		for (JsonValue value = line.get("data").child; value != null; value = value.next)
			data.put(value.name, value.asString());
		return data;
	}

	/** True when the client sends nothing within a short while. */
	protected boolean sentNothing() throws Exception {
		socket.setSoTimeout(300);
		try {
			return fromClient.readLine() == null;
		} catch (SocketTimeoutException e) {
			return true;
		} finally {
			socket.setSoTimeout(2000);
		}
	}

	/** The screen's input processor, as its show() hands it to Gdx.input (the headless one drops it). */
	protected InputProcessor input() {
		Input headless = Gdx.input;
		Gdx.input = mock(Input.class);
		screen.show();
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(Gdx.input).setInputProcessor(processor.capture());
		Gdx.input = headless;
		return processor.getValue();
	}

	/** A left click through the actor's own click listeners. */
	protected static void click(Actor actor) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchUp);
		event.setStage(actor.getStage());
		event.setTarget(actor);
		event.setListenerActor(actor);
		for (EventListener listener : actor.getListeners().toArray(EventListener.class)) {
			if (listener instanceof ClickListener && ((ClickListener) listener).getButton() == Input.Buttons.LEFT)
				((ClickListener) listener).clicked(event, 0, 0);
		}
	}

	/** The first button or label under the group with this text, or null. */
	protected static <T extends Actor> T find(Group group, Class<T> type, String text) {
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child) && (child instanceof TextButton && ((TextButton) child).getText().toString().equals(text)
					|| child instanceof Label && ((Label) child).getText().toString().equals(text)))
				return type.cast(child);
			if (child instanceof Group) {
				T found = find((Group) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	protected <T extends Actor> T onStage(Class<T> type) {
		for (Actor actor : screen.getStage().getActors()) {
			if (type.isInstance(actor))
				return type.cast(actor);
		}
		return null;
	}

	protected static <T> T notNull(T value) {
		assertNotNull(value);
		return value;
	}
}
