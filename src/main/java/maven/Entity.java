package maven;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Map;

/**
 * Anything that stands on the map. Its position is in world pixels (tiles of 64 px); its frame
 * rect covers the frame it is drawn with, which is what a click hits.
 */
public class Entity {

	public static final int TILE_SIZE = 64;

	protected String id;

	protected World world;

	protected EntityType type;

	protected float x;

	protected float y;

	protected CollisionRect frameRect;

	/** Seconds since the entity was made, the clock of its animation. */
	protected float stateTime;

	public void initialize(EntityDefinition definition, World world, EntityType type) {
		this.id = definition.id;
		this.world = world;
		this.type = type;
		this.frameRect = type.createCollisionRect(definition.x * TILE_SIZE, definition.y * TILE_SIZE);
		setTile(definition.x, definition.y);
		apply(definition.data);
	}

	/**
	 * Takes the values of an entity, login or stats event; x and y are tiles.
	 */
	public void apply(Map<String, String> data) {
		if (data.containsKey("x") && data.containsKey("y"))
			setTile(Integer.parseInt(data.get("x")), Integer.parseInt(data.get("y")));
	}

	protected void setTile(int tileX, int tileY) {
		x = tileX * TILE_SIZE;
		y = tileY * TILE_SIZE;
		frameRect.move(x, y);
	}

	public void update(float delta) {
		stateTime += delta;
	}

	public void draw(SpriteBatch batch) {
		String animation = type.getDefaultAnimation();
		if (animation != null)
			batch.draw(type.getFrame(animation, getDirection(), stateTime, 0), x + type.getOffsetX(), y + type.getOffsetY());
	}

	protected Direction getDirection() {
		return Direction.DOWN;
	}

	public String getId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public CollisionRect getFrameRect() {
		return frameRect;
	}

	public Level getLevel() {
		return world.getLevel();
	}
}
