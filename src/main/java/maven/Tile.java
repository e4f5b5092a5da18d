package maven;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMapTile;

/**
 * A tile of the map's tileset, drawn at any size.
 */
public final class Tile {

	private final TiledMapTile tile;

	public Tile(TiledMapTile tile) {
		this.tile = tile;
	}

	public void render(Batch batch, float x, float y, float width, float height) {
		batch.draw(tile.getTextureRegion(), x, y, width, height);
	}

	boolean hasProperty(String name) {
		return tile.getProperties().containsKey(name);
	}
}
