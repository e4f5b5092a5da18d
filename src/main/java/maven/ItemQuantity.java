package maven;

/**
 * How many of one item the player carries.
 */
public final class ItemQuantity {
	public String name;
	public int value;
}
