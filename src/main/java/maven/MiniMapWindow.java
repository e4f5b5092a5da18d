/*
 * Draws a tile minimap centred on the local player inside a window, as an overlay after the
 * window's own frame. Four title-bar buttons flip the collision, marker and player layers and step
 * the tile scale, which sets how many tiles fit on each side. A click inside the map sends the
 * player along a path to the clicked tile. act refits scale and position whenever the UI zoom
 * setting changes. The window registers itself in GameContext.miniMap and in the game's window
 * list, and clears that static reference on remove.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Array;
import com.mmorpg.helmo.tools.QuickUi;

public final class MiniMapWindow extends GameWindow {

	/**
	 * Number of tiles drawn on each side of the player, recomputed from width, height and
	 * tileScale whenever the scale changes.
	 */
	public int halfViewWidth;
	public int halfViewHeight;

	/** Scale for drawing tiles. */
	public float tileScale;
	/** Draw collision tile. */
	boolean showCollision = false;
	/** Show players on map. */
	boolean showPlayers = false;

	private float lastZoom = -1f;
	private int lastTileX = -1;
	private int lastTileY = -1;

	private Stage stage;


	private Texture centerTexture;
	private Texture collisionTexture;
	private Texture interactTexture;
	private Texture blackTexture;
	/**
	 * Rebuilt on every draw call, holding one entry per NPC tile in view, so NPC icons can be
	 * painted after all tiles.
	 */
	private Array<Marker> markers;

	private Texture npcIconTexture;
	boolean showMarkers = false;
	/**
	 * Window rectangle in screen space, with size multiplied by the UI zoom; replaced by
	 * updateBounds at construction, on drag and on zoom change.
	 */
	public Rectangle screenBounds;

	public MiniMapWindow(Stage st) {
		super("Map", GameContext.getInstance().getSkin(), 1.0f);

		setApplyAutoScale(false);
		centerTexture = GameContext.getInstance().getAssets().getTexture("center");
		collisionTexture = GameContext.getInstance().getAssets().getTexture("collision");
		interactTexture = GameContext.getInstance().getAssets().getTexture("interact");
		blackTexture = GameContext.getInstance().getAssets().getTexture("black");
		npcIconTexture = GameContext.getInstance().getAssets().getTexture("icon_npc");

		GameContext.miniMap = this;
		setStage(st);

		markers = new Array<Marker>(100);

		float uiZoom = GameContext.getInstance().getSettings().getZoomUi();
		// Anchors the window near the top-right corner; with zoom 1 on a 1280x720 screen it lands
		// at (900, 280).
		this.setBounds(Gdx.graphics.getWidth() - (uiZoom * 380f), Gdx.graphics.getHeight() - (uiZoom * 440f), 352, 290);

		tileScale = 4f;
		this.setScale(uiZoom);

		// With width 352 and scale 4: 352 / 4 = 88 tiles, half is 44, minus one gives 43 tiles
		// each side.
		halfViewWidth = (int)((getWidth() / tileScale)) / 2 - 1;

		// Starts fixed; the zoom button and act later derive it from the height minus the title
		// bar.
		halfViewHeight = 31;

		// Collision button

		TextButton collision = new TextButton("[ C ]", getSkin(), "large");
		collision.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				showCollision = !showCollision;
				super.clicked(e, x, y);
			}
		});

		getTitleTable().add(collision).height(28).padTop(-5).padRight(10);

		// markers button

		final TextButton markers = new TextButton("[ M ]", getSkin(), "large");
		markers.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				MiniMapWindow.this.showMarkers = !MiniMapWindow.this.showMarkers;
				super.clicked(e, x, y);
			}
		});

		getTitleTable().add(markers).height(28).padTop(-5).padRight(10);

		// Show players button

		final TextButton players = new TextButton("[ P ]", getSkin(), "large");
		players.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				showPlayers = !showPlayers;
				super.clicked(e, x, y);
			}
		});

		getTitleTable().add(players).height(28).padTop(-5).padRight(10);

		// Zoom button

		final TextButton zoom = new TextButton("[ Z ]", getSkin(), "large");
		// Each press shrinks tiles by half a tile step times the UI zoom; at zoom 1 the scale goes
		// 4, 3.5, 3, 2.5, 2, then wraps back to 4 because 1.5 is below 1.8.
		zoom.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				float zoom = GameContext.getInstance().getSettings().getZoomUi();

				float step = 0.5f * zoom;
				float newScale = tileScale - step;
				if(newScale<1.8f) {
					// Reset to max scale
					tileScale = 4f * zoom;

					halfViewWidth = (int)((getWidth() / tileScale)) / 2 - 1;
					halfViewHeight = (int)(((getHeight() - getTitleTable().getHeight()) / tileScale)) / 2;
				}
				else {
					tileScale -= step;

					halfViewWidth = (int)((getWidth() / tileScale)) / 2 - 1;
					halfViewHeight = (int)(((getHeight() - getTitleTable().getHeight()) / tileScale)) / 2;
				}
				super.clicked(e, x, y);
			}
		});

		getTitleTable().add(zoom).height(28).padTop(-5).padRight(10);

		QuickUi.addCloseButtonToWindow(this);

		stage = st;
		screenBounds = new Rectangle(0, 0, 0, 0);

		// Dragging moves the window, so screenBounds must follow it.
		addListener(new DragListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				MiniMapWindow.this.updateBounds();
			}
		});

		// Handles any touch on the window, turning local pixel coordinates into a tile offset from
		// the player.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				World world = GameContext.getInstance().getWorld();
				int playerX = world.getPlayer().getTileX();
				int playerY = world.getPlayer().getTileY();

				// Example: x = 200 at scale 4 gives tile 50, minus 43 gives an offset of 7, so the
				// target is seven tiles right of the player.
				int tileX = (int)Math.floor(x / tileScale) - halfViewWidth;
				int tileY = (int)Math.floor(y / tileScale) - halfViewHeight;

				if(Math.abs(tileX)<halfViewWidth && Math.abs(tileY)<halfViewHeight) {
					// The search distance is widened for this one move and restored right after,
					// so other path searches keep the default limit.
					world.pathFinder.setMaxSearchDistance(400);
					GameContext.getInstance().getWorld().getPlayer().moveTo(world.pathFinder, tileX + playerX, tileY + playerY, null);
					GameContext.getInstance().getWorld().pathFinder.defaultMaxSearchDistance();
					GameContext.getInstance().getWorld().getPlayer().moving = false;
				}

				// Returning true claims the touch so the rest of the gesture goes to this window.
				return true;
			}
		});

		GameContext.getInstance().addWindow(this);

		updateBounds();
	}

	public void updateBounds() {
		// Width and height are scaled by the UI zoom because the window itself is drawn scaled by
		// it.
		screenBounds = new Rectangle(getX(), getY(), getWidth() * GameContext.getInstance().getSettings().getZoomUi(), getHeight() * GameContext.getInstance().getSettings().getZoomUi());
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {

		// The frame is drawn first so the tiles land on top of it.
		super.draw(batch, parentAlpha);

		Avatar player = GameContext.getInstance().getWorld().getPlayer();
		if(player==null) return;

		float zoom = GameContext.getInstance().getSettings().getZoomUi();
		float pixelWidth = tileScale * zoom;
		float pixelHeight = tileScale * zoom;

		int playerX = GameContext.getInstance().getWorld().getPlayer().getTileX();
		int playerY = GameContext.getInstance().getWorld().getPlayer().getTileY();

		// endX and endY are exclusive, so with 43 tiles per side the loop covers 86 columns, from
		// player-43 to player+42.
		int startX = playerX - halfViewWidth;
		int startY = playerY - halfViewHeight;

		int endX = playerX + halfViewWidth;
		int endY = playerY + halfViewHeight;

		GameMap map = player.getLevel().map;

		// Offset the drawing when the view starts outside the map
		float destX = 0;
		float destY = 0;

		// If the view begins left of or below the map, drawing is shifted by the missing tiles;
		// player x 10 with 43 per side gives startX -33, so the first column is drawn 33 tiles in.
		if(startX<=0) {
			destX = -startX * pixelWidth;
			startX = 0;
		}

		if(startY<=0) {
			destY = -startY * pixelHeight;
			startY = 0;
		}

		// Each row restarts from this offset.
		float startDestX = destX;

		if(!markers.isEmpty()) {
			markers.clear();
		}

		for(int y=startY;y<endY;++y) {
			for(int x=startX;x<endX;++x) {
				Tile tile = map.getTile(x, y);

				float drawX = getX() + destX;
				float drawY = getY() + destY;

				if(tile!=null) {
					// Marks a plus shape of five tiles: the player's tile and its four direct
					// neighbours.
					boolean center = (playerX==x&&playerY==y) || (playerX-1==x && playerY==y) || (playerX==x && playerY-1==y) || (playerX+1==x && playerY==y) || (playerX==x && playerY+1==y);
					if(center) {
						batch.draw(centerTexture, drawX, drawY, pixelWidth, pixelHeight);
					}
					else if(showCollision && map.isCollision(x, y)) {
						batch.draw(collisionTexture, drawX, drawY, pixelWidth, pixelHeight);

					}
					else {
						// Precedence per tile: the centre cross, then collision, then characters,
						// then the tile image. NPCs are queued as markers; other characters get
						// the interact texture.
						Avatar character = map.getCharacterAt(x, y);
						if(character!=null) {
							if(character.isNpc()) {
								Marker m = new Marker(drawX, drawY, npcIconTexture);
								markers.add(m);
							}
							else {
								batch.draw(interactTexture, drawX, drawY, pixelWidth, pixelHeight);
							}
						}
						else if(!showCollision){
							tile.render(batch, drawX, drawY, pixelWidth, pixelHeight);
						}
					}
				} else {
					batch.draw(blackTexture, drawX, drawY, pixelWidth, pixelHeight);
				}

				// The marker and player layers are painted over whatever base was drawn for the
				// tile.
				if(showMarkers){
					if(map.hasMarker(x, y)) {
						batch.draw(centerTexture, drawX, drawY, pixelWidth, pixelHeight);
					}
				}

				if(showPlayers) {
					Avatar otherPl = map.getPlayerAt(x, y);
					if(otherPl!=null) {

						// A party id of zero or less counts as no party, so such players match
						// nobody by party.
						int p = player.getPartyId();
						if(p>0 && otherPl.getPartyId()==p) {
							batch.draw(collisionTexture, drawX, drawY, pixelWidth, pixelHeight);
						}
						else if(player.getGuild().hasGuild()) {
							if(player.getGuild().name.equals(otherPl.getGuild().name)) {
								batch.draw(collisionTexture, drawX, drawY, pixelWidth, pixelHeight);
							}
						}
					}
				}

				destX+=pixelWidth;
			}
			destY += pixelHeight;
			destX = startDestX;
		}

		// Icons are drawn last at 22x22, centred on each tile's lower-left corner, so they stay
		// above every tile.
		for(Marker m : markers) {
			batch.draw(m.texture, m.x - 11 , m.y - 11, 22, 22);
		}
	}

	/**
	 * Screen position and texture of an NPC icon gathered during one draw pass.
	 */
	public final class Marker {
		public float x;
		public float y;
		public Texture texture;

		/**
		 * Creates a Marker with given parameters
		 *
		 * @param x
		 *        absolute x-coordinate for drawing
		 * @param y
		 *        absolute y-coordinate for drawing
		 * @param texture
		 *        texture to draw
		 */
		public Marker(float x, float y, Texture texture) {
			super();
			this.x = x;
			this.y = y;
			this.texture = texture;
		}
	}

	@Override
	public boolean remove() {
		// Clears the static reference set in the constructor before detaching.
		GameContext.miniMap = null;
		return super.remove();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// If zoom level changed, we need to adjust minimap size accordingly.
		float zoom = GameContext.getInstance().getSettings().getZoomUi();

		// Reacts only when the current scale differs from the UI zoom by more than 0.001, so small
		// float error does not retrigger it every frame.
		if (Math.abs(getScaleX() - zoom) > 0.001f || Math.abs(getScaleY() - zoom) > 0.001f) {
			this.setTransform(true);
			this.setScale(zoom);
			// Places the window relative to the viewport's top-right; with zoom 1 and a 1280-wide
			// world, x = 1280 - 352 - 28 = 900.
			this.setPosition(getStage().getViewport().getWorldWidth() - (352f * zoom) - zoom * 28f, getStage().getViewport().getWorldHeight() - (290f * zoom) - zoom * 150f);

			halfViewWidth = (int)((getWidth() / tileScale)) / 2 - 1;
			halfViewHeight = (int)(((getHeight() - getTitleTable().getHeight()) / tileScale)) / 2;
			this.updateBounds();
			lastZoom = zoom;
		}
	}
}
