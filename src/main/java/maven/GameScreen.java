/*
 * Runs the playing screen: the stage gets first pick of keys and clicks, then a fallback handler
 * takes hotkeys, shortcut keys and map clicks. Server events reach onEvent, which switches on the
 * event type to build or update the level, the player, the HUD, the server-driven windows and the
 * hotkey bar. Nothing is updated or drawn in the world until a login event sets the session's
 * player. From then on, render moves the world, centres the world camera on the player and draws
 * the map and entities with it, then the floating texts, the HUD and last the stage.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mmorpg.helmo.tools.StaticTools;

/**
 * The game's screen: the world, the HUD, the hotkey bar and the windows on the stage. The
 * network's events are handed to onEvent on the render thread.
 */
public class GameScreen implements Screen {

	private final SpriteBatch batch = new SpriteBatch();

	private final Stage stage = new Stage(new ScreenViewport());

	private final HotkeyBar hotkeyBar = new HotkeyBar(this);

	/** Made at login. */
	private StatusHud statusHud;

	private OrthogonalTiledMapRenderer mapRenderer;

	/**
	 * The stage comes first in the multiplexer, so a widget that handles a key or a click keeps it
	 * from the handler below.
	 */
	private final InputMultiplexer input = new InputMultiplexer(stage, new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			// Keys pass on (false) while a text field has focus, as render sets each frame, and
			// before login while there is no player.
			if (GameContext.inputLocked || getSession().getPlayer() == null)
				return false;
			// A bound hotkey takes the key before F2, F3 and M are checked.
			if (hotkeyBar.triggerHotkey(keycode))
				return true;
			if (keycode == Input.Keys.F2)
				hotkeyBar.toggleEditMode();
			else if (keycode == Input.Keys.F3)
				hotkeyBar.refresh();
			else if (keycode == Input.Keys.M) {
				// M removes the open mini-map, or opens a new one when none is recorded.
				if (GameContext.miniMap != null)
					GameContext.miniMap.remove();
				else
					new MiniMapWindow(stage);
			} else
				return false;
			return true;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			if (button != Input.Buttons.LEFT || getSession().getPlayer() == null)
				return false;
			// Unprojecting through the world viewport gives world pixels; floor keeps negative
			// points on the right tile, e.g. x = -10 gives tile -1, where a cast would give 0.
			Vector2 point = GameContext.getInstance().getCamera().unproject(new Vector2(screenX, screenY));
			int tileX = (int) Math.floor(point.x / Entity.TILE_SIZE);
			int tileY = (int) Math.floor(point.y / Entity.TILE_SIZE);

			// A pending hotkey action takes the click as its target tile, ahead of any item under
			// the pointer.
			if (!hotkeyBar.getPendingAction().isEmpty()) {
				hotkeyBar.useAt(tileX, tileY);
				return true;
			}
			for (Entity entity : GameContext.getInstance().getWorld().getEntities()) {
				// Hits are tested against frame rects in world pixels, and the first item in world
				// order wins; the panel opens at the click's stage point.
				if (entity instanceof Item && entity.getFrameRect().contains(point.x, point.y)) {
					Vector2 at = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
					new ItemPanel((Item) entity, at.x, at.y);
					return true;
				}
			}
			return false;
		}
	});

	public Stage getStage() {
		return stage;
	}

	public Session getSession() {
		return GameContext.getInstance().getSession();
	}

	public HotkeyBar getHotkeyBar() {
		return hotkeyBar;
	}

	public void onEvent(NetEvent event) {
		GameContext context = GameContext.getInstance();
		World world = context.getWorld();
		// Every case but login uses this player, so those cases rely on a login event having set
		// it.
		Player player = getSession().getPlayer();

		switch (event.type) {
		case "login": {
			// The level is set first because the renderer reads its tiled map.
			world.setLevel(new Level(event.data.get("map")));
			mapRenderer = new OrthogonalTiledMapRenderer(world.getLevel().map.getTiledMap(), batch);
			player = (Player) EntityType.createEntity(definition(event, "player"), world);
			getSession().setPlayer(player);
			world.setPlayer(player);
			statusHud = new StatusHud(player);
			hotkeyBar.loadSlots();
			// Login opens the mini-map unless one is already open.
			if (GameContext.miniMap == null)
				new MiniMapWindow(stage);
			break;
		}
		case "stats":
			player.apply(event.data);
			break;
		case "states":
			// Each value is a flag, where "1" stores true and anything else false: a=1 and b=0
			// give a true and b false.
			event.data.forEach((state, on) -> getSession().getStats().put(state, on.equals("1")));
			break;
		case "entity": {
			Entity entity = world.getEntity(event.id);
			// An unknown id creates the entity, with its type taken from the event's "type" value;
			// a known id only has its values applied.
			if (entity == null)
				world.addEntity(EntityType.createEntity(definition(event, event.data.get("type")), world));
			else
				entity.apply(event.data);
			break;
		}
		case "remove":
			world.removeEntity(event.id);
			break;
		case "target": {
			// A missing target looks up the empty id; anything that is not an Avatar, or nothing
			// found, clears the target.
			Entity target = world.getEntity(event.data.getOrDefault("target", ""));
			player.setTarget(target instanceof Avatar ? (Avatar) target : null);
			break;
		}
		case "window": {
			// A window is made only for an id not already open, its class chosen by kind
			// ("player", "transfer", else Actor2 with that kind); its id is set before the first
			// update.
			GameEntity window = findWindow(event.id);
			if (window == null) {
				String kind = event.data.get("kind");
				window = kind.equals("player") ? new PlayerInfoWindow()
						: kind.equals("transfer") ? new TransferWindow() : new Actor2(kind);
				window.id = event.id;
				stage.addActor(window);
			}
			window.update(event);
			break;
		}
		case "msg": {
			GameEntity window = findWindow(event.id);
			// Messages for a window that is not open are dropped.
			if (window != null)
				window.setMsg(event.data.get("msg"));
			break;
		}
		case "inventory":
			hotkeyBar.restore(event);
			break;
		case "cooldown":
			hotkeyBar.applyCooldowns(event);
			break;
		case "consume":
			hotkeyBar.consumeItem(event.data.get("item"));
			break;
		case "dialog":
			// The "dialog" value holds DialogData as JSON, read with the shared Json.
			stage.addActor(new NpcDialogWindow(event.data.get("title"),
					StaticTools.getJson().fromJson(DialogData.class, event.data.get("dialog"))));
			break;
		case "text":
			// x and y arrive in tiles; the text goes to the tile's left edge one tile up, e.g.
			// tile (3, 5) gives (192, 384).
			world.addFloating(new FloatingText(event.data.get("text"),
					Integer.parseInt(event.data.get("x")) * Entity.TILE_SIZE,
					(Integer.parseInt(event.data.get("y")) + 1) * Entity.TILE_SIZE, ElementLayer.WORLD));
			break;
		default:
			// Unknown types are logged and otherwise ignored.
			System.err.println("Unknown event: " + event.type);
		}
	}

	/**
	 * A missing x or y defaults to tile 0; the whole event data becomes the entity's values, so
	 * Entity.apply reads x and y again.
	 */
	private static EntityDefinition definition(NetEvent event, String type) {
		return new EntityDefinition(event.id, type, Integer.parseInt(event.data.getOrDefault("x", "0")),
				Integer.parseInt(event.data.getOrDefault("y", "0")), event.data);
	}

	/** The open window that the server knows under this id, or null. */
	private GameEntity findWindow(String id) {
		for (Actor actor : stage.getActors()) {
			// Windows with no id yet never match; the first match in stage order is returned.
			if (actor instanceof GameEntity && id.equals(((GameEntity) actor).getId()))
				return (GameEntity) actor;
		}
		return null;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(input);
	}

	@Override
	public void render(float delta) {
		// Set from keyboard focus each frame, so the key handler ignores typing in any TextField.
		GameContext.inputLocked = stage.getKeyboardFocus() instanceof TextField;

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		World world = GameContext.getInstance().getWorld();
		Player player = getSession().getPlayer();
		// Before login there is no player, level or map renderer, so only the stage is drawn.
		if (player != null) {
			world.update(delta);

			Viewport viewport = GameContext.getInstance().getCamera();
			// Adds 32 px to the player's bottom-left position to aim the camera at the middle of
			// its tile.
			viewport.getCamera().position.set(player.getX() + Entity.TILE_SIZE / 2f, player.getY() + Entity.TILE_SIZE / 2f, 0);
			viewport.apply();
			viewport.getCamera().update();

			mapRenderer.setView((OrthographicCamera) viewport.getCamera());
			mapRenderer.render();

			batch.setProjectionMatrix(viewport.getCamera().combined);
			batch.begin();
			world.drawEntities(batch);
			batch.end();

			// The second pass switches to the stage's viewport and camera, which the HUD is drawn
			// with.
			stage.getViewport().apply();
			batch.setProjectionMatrix(stage.getCamera().combined);
			batch.begin();
			world.drawFloating(batch);
			statusHud.render(batch);
			batch.end();
		}

		// The stage acts and draws last, so its windows sit over the world and the HUD.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The true centres the stage camera on the new size; render re-centres the world camera on
		// the player each frame.
		stage.getViewport().update(width, height, true);
		GameContext.getInstance().getCamera().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
	}
}
