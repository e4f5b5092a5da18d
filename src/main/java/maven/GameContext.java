package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mmorpg.helmo.tools.AssetManager;
import com.mmorpg.helmo.tools.FontManager;
import com.mmorpg.helmo.tools.Prefs;
import com.mmorpg.helmo.tools.npcdialogs.NpcDialogs;

/**
 * The one object that joins the client's parts: the connection, the assets, the settings, the
 * session, the world and the screen that is shown. It is made on the render thread, in
 * GameClient.create, once libGDX is up.
 */
public final class GameContext {

	private static GameContext instance;

	/** The mobile layout; always false on the desktop. */
	public static boolean mobileUi = false;

	public static boolean isMobile = false;

	/** True while a text field has the keyboard, so that keys do not trigger hotkeys. */
	public static boolean inputLocked = false;

	/** The open mini-map, or null. */
	public static MiniMapWindow miniMap;

	private final Network network = new Network();
	private final AssetManager assets = new AssetManager();
	private final Skin skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
	private final FontManager fonts = new FontManager();
	private final Prefs settings = new Prefs();
	private final Viewport camera = new ScreenViewport(new OrthographicCamera());
	private final Session session = new Session();
	private final World world = new World();
	private final NpcDialogs dialogs = new NpcDialogs();
	private GameClient screens;

	private GameContext() {
	}

	public static GameContext getInstance() {
		if (instance == null)
			instance = new GameContext();
		return instance;
	}

	public static long getServerTime() {
		return System.currentTimeMillis();
	}

	public Network getNetwork() {
		return network;
	}

	public AssetManager getAssets() {
		return assets;
	}

	public Skin getSkin() {
		return skin;
	}

	public FontManager getFonts() {
		return fonts;
	}

	public Prefs getSettings() {
		return settings;
	}

	/** The world viewport: the map and the entities are drawn with its camera. */
	public Viewport getCamera() {
		return camera;
	}

	public Session getSession() {
		return session;
	}

	public Player getUser() {
		return session.getPlayer();
	}

	public World getWorld() {
		return world;
	}

	public NpcDialogs getDialogs() {
		return dialogs;
	}

	public GameClient getScreens() {
		return screens;
	}

	void setScreens(GameClient screens) {
		this.screens = screens;
	}

	private GameScreen getScreen() {
		return (GameScreen) screens.getScreen();
	}

	/** True while a modal window is on the screen's stage. */
	public boolean isModalOpen() {
		for (Actor actor : getScreen().getStage().getActors()) {
			if (actor instanceof Window && ((Window) actor).isModal())
				return true;
		}
		return false;
	}

	public void addWindow(Actor window) {
		getScreen().getStage().addActor(window);
	}
}
