package maven;

import java.util.HashMap;

/**
 * One hunt session as the server sends it: its start time, its totals, and the counts by name.
 */
public final class HuntSession {
	public long init;
	public long exp;
	public long gold;
	public long damage;
	public long physical;
	public long fire;
	public long ice;
	public long holy;
	public long death;
	public long earth;
	public long energy;
	public long mana;
	public long life;
	public long income;
	public long expense;
	public HashMap<String, Long> itemQtde = new HashMap<>();
	public HashMap<String, Long> mobQtde = new HashMap<>();
	public HashMap<String, Long> suppliesQtde = new HashMap<>();
}
