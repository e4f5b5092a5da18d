package maven;

import com.badlogic.gdx.Gdx;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.HashMap;

/**
 * How an item is used from a hotkey. The types are read once from data/items.json.
 */
public final class ItemType {

	private static HashMap<String, ItemType> types;

	public String id;

	/**
	 * The item is used on a target that the player clicks.
	 */
	public boolean clickUse;

	/**
	 * The slot's use setting decides whether a target is needed.
	 */
	public boolean hotConfig;

	/**
	 * Null for an unknown id.
	 */
	public static ItemType getItemTypeById(String id) {
		if (types == null) {
			types = new HashMap<>();

			for (ItemType type : StaticTools.getJson().fromJson(ItemType[].class, Gdx.files.internal("data/items.json")))
				types.put(type.id, type);
		}

		return types.get(id);
	}
}
