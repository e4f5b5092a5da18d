package maven;

import java.util.HashMap;
import java.util.Map;

/**
 * An action in a window that the server opened: the window's id, the action and its values.
 */
public final class ActionMessage {

	public final String id;

	public final String key;

	public final HashMap<String, String> data;

	public ActionMessage(String id, String key, Map<String, String> data) {
		this.id = id;
		this.key = key;
		this.data = new HashMap<>(data);
	}
}
