package maven;

import java.util.HashMap;

/**
 * One line from the server: what happened (type), to which window or entity (id), and its values.
 * A value that is a list or an object is JSON text inside the string.
 */
public final class NetEvent {

	public String type;

	public String id;

	public HashMap<String, String> data = new HashMap<>();

	public NetEvent() {
	}

	public NetEvent(String type, String id, HashMap<String, String> data) {
		this.type = type;
		this.id = id;
		this.data = data;
	}
}
