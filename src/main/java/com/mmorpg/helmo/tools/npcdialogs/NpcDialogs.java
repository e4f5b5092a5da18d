package com.mmorpg.helmo.tools.npcdialogs;

import com.badlogic.gdx.Gdx;
import com.mmorpg.helmo.tools.StaticTools;

/**
 * The NPC dialogs of data/dialogs.json.
 */
public final class NpcDialogs {

	private final NpcDialog[] dialogs;

	public NpcDialogs() {
		dialogs = StaticTools.getJson().fromJson(NpcDialog[].class, Gdx.files.internal("data/dialogs.json"));
	}

	/** The dialog with this prefix and name, or null. */
	public NpcDialog getNpcDialogById(String prefix, String name) {
		for (NpcDialog dialog : dialogs) {
			if (dialog.prefix.equals(prefix) && dialog.name.equals(name))
				return dialog;
		}
		return null;
	}
}
