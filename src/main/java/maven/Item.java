package maven;

import java.util.Map;

/**
 * An item lying on the map; a click on it opens its ItemPanel.
 */
public class Item extends Entity {

	private String name = "";

	private String info = "";

	@Override
	public void apply(Map<String, String> data) {
		super.apply(data);
		name = data.getOrDefault("name", name);
		info = data.getOrDefault("info", info);
	}

	public String getName() {
		return name;
	}

	/** Its name and what the server says of it. */
	public String getInfo() {
		return name + "\n" + info;
	}
}
