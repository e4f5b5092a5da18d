package maven;

/**
 * Assistant choices, read from and sent as JSON. The values are percentages.
 */
public final class AssistantSettings {
	public int healthValue;
	public int manaValue;
	public int spellHealValue;
	public String health;
	public String mana;
	public String spellHeal;

	/**
	 * "1" sets the mob as target when a spell is used, "0" does not.
	 */
	public String targetOnSpell = "0";
}
