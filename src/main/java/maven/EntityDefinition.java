package maven;

import java.util.HashMap;

/**
 * What the server tells of a new entity: its id, its type key (an EntityType base name), its tile
 * and the rest of its values.
 */
public final class EntityDefinition {

	public String id;

	public String type;

	public int x;

	public int y;

	public HashMap<String, String> data = new HashMap<>();

	public EntityDefinition(String id, String type, int x, int y, HashMap<String, String> data) {
		this.id = id;
		this.type = type;
		this.x = x;
		this.y = y;
		this.data = data;
	}
}
