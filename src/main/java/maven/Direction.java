package maven;

/**
 * The eight directions, in the order of the rows of a sprite sheet: a sheet with four rows holds
 * UP, RIGHT, DOWN and LEFT, and EntityType.getFrame maps the diagonals onto them.
 */
public enum Direction {
	UP, RIGHT, DOWN, LEFT, UP_RIGHT, UP_LEFT, DOWN_RIGHT, DOWN_LEFT
}
