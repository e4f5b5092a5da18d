package maven;

/**
 * Sizes shared by the panels.
 */
public final class UiConstants {

	/**
	 * Side of an option box, in pixels.
	 */
	public static final float SLOT_SIZE = 64f;
}
