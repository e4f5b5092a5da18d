package maven;

import java.util.HashMap;
import java.util.Map;

/**
 * A use of an item or a spell from the hotkey bar.
 */
public final class ActionRequest {

	public final String type;

	public final HashMap<String, String> data;

	public ActionRequest(String type, Map<String, String> data) {
		this.type = type;
		this.data = new HashMap<>(data);
	}
}
