package maven;

/**
 * Where a floating element is drawn.
 */
public enum ElementLayer {
	WORLD
}
