package maven;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

/**
 * A character on the map: its state as the server tells it, and its walk along a found path, a
 * tile at a time at its type's speed.
 */
public class Avatar extends Entity {

	protected String name = "";
	protected float hp;
	protected int maxHp;
	protected float mp;
	protected float maxMp;
	protected long exp;
	protected long levelExp;
	protected long nextExp;
	protected String vocation = "";
	protected int partyId;
	protected Guild guild = new Guild();
	protected String outfit = "0";

	/** True while a step to the next tile is under way; the next step starts once it is false. */
	public boolean moving = false;

	private int tileX;
	private int tileY;
	private final Facing facing = new Facing();
	private Avatar target;
	private Array<GridPoint2> path = new Array<>();
	private Runnable onArrive;

	@Override
	public void apply(Map<String, String> data) {
		super.apply(data);
		name = data.getOrDefault("name", name);
		vocation = data.getOrDefault("vocation", vocation);
		outfit = data.getOrDefault("outfit", outfit);
		hp = Float.parseFloat(data.getOrDefault("hp", "" + hp));
		maxHp = Integer.parseInt(data.getOrDefault("maxHp", "" + maxHp));
		mp = Float.parseFloat(data.getOrDefault("mp", "" + mp));
		maxMp = Float.parseFloat(data.getOrDefault("maxMp", "" + maxMp));
		exp = Long.parseLong(data.getOrDefault("exp", "" + exp));
		levelExp = Long.parseLong(data.getOrDefault("levelExp", "" + levelExp));
		nextExp = Long.parseLong(data.getOrDefault("nextExp", "" + nextExp));
		partyId = Integer.parseInt(data.getOrDefault("party", "" + partyId));
		guild.name = data.getOrDefault("guild", guild.name);
	}

	@Override
	protected void setTile(int tileX, int tileY) {
		super.setTile(tileX, tileY);
		this.tileX = tileX;
		this.tileY = tileY;
		path.clear();
	}

	/**
	 * Walks to the tile along the path that the path finder gives; no path, no walk. onArrive, when
	 * given, runs on the last tile.
	 */
	public void moveTo(PathFinder pathFinder, int x, int y, Runnable onArrive) {
		Array<GridPoint2> found = pathFinder.findPath(tileX, tileY, x, y);
		path = found == null ? new Array<>() : found;
		this.onArrive = onArrive;
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		if (!moving && path.notEmpty()) {
			GridPoint2 next = path.removeIndex(0);
			facing.direction = next.x > tileX ? Direction.RIGHT
					: next.x < tileX ? Direction.LEFT : next.y > tileY ? Direction.UP : Direction.DOWN;
			tileX = next.x;
			tileY = next.y;
			moving = true;
		}

		// Glides toward the tile at the type's speed in tiles a second.
		float step = type.getSpeed() * TILE_SIZE * delta;
		float destX = tileX * TILE_SIZE;
		float destY = tileY * TILE_SIZE;
		x += Math.max(-step, Math.min(step, destX - x));
		y += Math.max(-step, Math.min(step, destY - y));
		frameRect.move(x, y);

		if (moving && x == destX && y == destY) {
			moving = false;
			if (path.isEmpty() && onArrive != null) {
				Runnable arrived = onArrive;
				onArrive = null;
				arrived.run();
			}
		}
	}

	@Override
	protected Direction getDirection() {
		return facing.direction;
	}

	public boolean isNpc() {
		return false;
	}

	public String getName() {
		return name;
	}

	public float getHp() {
		return hp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public float getMp() {
		return mp;
	}

	public float getMaxMp() {
		return maxMp;
	}

	public long getExp() {
		return exp;
	}

	public long getLevelExp() {
		return levelExp;
	}

	public long getNextExp() {
		return nextExp;
	}

	public String getVocation() {
		return vocation;
	}

	public int getPartyId() {
		return partyId;
	}

	public Guild getGuild() {
		return guild;
	}

	public String getOutfit() {
		return outfit;
	}

	public Facing getFacing() {
		return facing;
	}

	public Avatar getTarget() {
		return target;
	}

	public void setTarget(Avatar target) {
		this.target = target;
	}

	public int getTileX() {
		return tileX;
	}

	public int getTileY() {
		return tileY;
	}
}
