package maven;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * A level: its name and its map, loaded from maps/NAME.tmx.
 */
public final class Level {

	public final String name;

	public GameMap map;

	public Level(String name) {
		this.name = name;
		TiledMap tiledMap = new TmxMapLoader().load("maps/" + name + ".tmx");
		this.map = new GameMap(tiledMap);
	}
}
