package maven;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The level the local player is on, the entities the server told of, by id, and the floating
 * elements over them.
 */
public final class World {

	public PathFinder pathFinder;

	private Level level;

	private Player player;

	private final LinkedHashMap<String, Entity> entities = new LinkedHashMap<>();

	private final Array<FloatingElement> floatingElements = new Array<>();

	/** The entities in drawing order, filled anew each frame. */
	private final Array<Entity> drawOrder = new Array<>();

	/** Puts the world on a new level, with no entity on it yet. */
	public void setLevel(Level level) {
		this.level = level;
		this.pathFinder = new PathFinder(level.map);
		entities.clear();
		floatingElements.clear();
	}

	public Level getLevel() {
		return level;
	}

	public Player getPlayer() {
		return player;
	}

	void setPlayer(Player player) {
		this.player = player;
		addEntity(player);
	}

	public void addEntity(Entity entity) {
		entities.put(entity.getId(), entity);
	}

	public Entity getEntity(String id) {
		return entities.get(id);
	}

	public void removeEntity(String id) {
		entities.remove(id);
	}

	public Collection<Entity> getEntities() {
		return entities.values();
	}

	public void addFloating(FloatingElement element) {
		floatingElements.add(element);
	}

	/** The entities, the walking path and the floating elements; expired ones are dropped. */
	public void update(float delta) {
		for (Entity entity : entities.values())
			entity.update(delta);

		for (int i = floatingElements.size - 1; i >= 0; i--) {
			floatingElements.get(i).update(delta);
			if (floatingElements.get(i).expired)
				floatingElements.removeIndex(i);
		}
	}

	/** Entities further down the screen are drawn last, over those behind them. */
	public void drawEntities(SpriteBatch batch) {
		drawOrder.clear();
		for (Entity entity : entities.values())
			drawOrder.add(entity);
		drawOrder.sort((a, b) -> Float.compare(b.getType().getDrawOrderOffset(b.getY()), a.getType().getDrawOrderOffset(a.getY())));
		for (Entity entity : drawOrder)
			entity.draw(batch);
	}

	public void drawFloating(SpriteBatch batch) {
		for (FloatingElement element : floatingElements)
			element.draw(batch);
	}
}
