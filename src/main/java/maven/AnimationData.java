package maven;

/**
 * One animation of a descriptor: its sheet is FILENAME_STYLE.png (the id when fileName is empty),
 * one row a direction.
 */
public final class AnimationData {

	public String id = "";
	public String fileName = "";
	public int numberOfDirections = 1;
	public float totalRuntime;
	public boolean looping;
}
