package maven;

/**
 * The message paired with the choice that the player took in an NPC dialog.
 */
public final class NpcChoiceMessage {

	public final String choice;

	public NpcChoiceMessage(String choice) {
		this.choice = choice;
	}
}
