package maven;

/**
 * Where an avatar looks; spells are cast in this direction.
 */
public final class Facing {

	public Direction direction = Direction.DOWN;
}
