package maven;

/**
 * A sound of a descriptor: its id and its file.
 */
public final class SoundData {

	public String id;
	public String path;
}
