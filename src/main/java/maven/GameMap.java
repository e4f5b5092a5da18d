package maven;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.HashMap;

/**
 * The tile layer of a level's map. Walls are tiles with the property "collision", marked places
 * tiles with the property "marker".
 */
public final class GameMap {

	private final TiledMap tiledMap;

	private final TiledMapTileLayer layer;

	private final HashMap<TiledMapTile, Tile> tiles = new HashMap<>();

	public GameMap(TiledMap tiledMap) {
		this.tiledMap = tiledMap;
		this.layer = (TiledMapTileLayer) tiledMap.getLayers().get(0);
	}

	public TiledMap getTiledMap() {
		return tiledMap;
	}

	public int getWidth() {
		return layer.getWidth();
	}

	public int getHeight() {
		return layer.getHeight();
	}

	/** Null outside the map or on an empty cell. */
	public Tile getTile(int x, int y) {
		TiledMapTileLayer.Cell cell = layer.getCell(x, y);
		if (cell == null || cell.getTile() == null)
			return null;
		return tiles.computeIfAbsent(cell.getTile(), Tile::new);
	}

	public boolean isCollision(int x, int y) {
		Tile tile = getTile(x, y);
		return tile != null && tile.hasProperty("collision");
	}

	public boolean hasMarker(int x, int y) {
		Tile tile = getTile(x, y);
		return tile != null && tile.hasProperty("marker");
	}

	/** An avatar standing on the tile, or null. */
	public Avatar getCharacterAt(int x, int y) {
		for (Entity entity : GameContext.getInstance().getWorld().getEntities()) {
			if (entity instanceof Avatar && ((Avatar) entity).getTileX() == x && ((Avatar) entity).getTileY() == y)
				return (Avatar) entity;
		}
		return null;
	}

	/** Another player than the local one standing on the tile, or null. */
	public Avatar getPlayerAt(int x, int y) {
		World world = GameContext.getInstance().getWorld();
		for (Entity entity : world.getEntities()) {
			if (entity instanceof Player && entity != world.getPlayer() && ((Avatar) entity).getTileX() == x
					&& ((Avatar) entity).getTileY() == y)
				return (Avatar) entity;
		}
		return null;
	}
}
