/*
 * Holds the plain fields that Json fills from a type's descriptor; keys the file leaves out keep
 * these defaults, such as a 64x64 image, one style and empty arrays.
 */
package maven;

/**
 * An entity type's descriptor, read with Json from shared/entities/FOLDER/NAME.json.
 */
public final class EntityTypeData {

	public int numberOfStyles = 1;
	public boolean hittable;
	public boolean showHealthBar;
	public int maxHealth;
	/** Tiles walked a second. */
	public float speed;
	public int experience;
	public int charm;
	public String footstepSound = "";
	public int footstepOffsetX;
	public int footstepOffsetY;
	public int offsetX;
	public int offsetY;
	public int displaceY;
	public float drawOrderOffsetY;
	public int imgWidth = 64;
	public int imgHeight = 64;
	public CollisionRect[] collisionRects = new CollisionRect[0];
	public AnimationData[] animations = new AnimationData[0];
	/**
	 * Unlike the arrays above, sounds has no default, so it stays null when the descriptor lists
	 * none.
	 */
	public SoundData[] sounds;
}
