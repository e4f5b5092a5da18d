package maven;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.mmorpg.helmo.tools.LM;
import com.mmorpg.helmo.tools.QuickUi;

/**
 * Small window at a point of the stage with an item's name and an Info button.
 */
public final class ItemPanel {

	/**
	 * The window, put on the stage by the constructor.
	 */
	public Actor actor;

	public ItemPanel(Item item, float stageX, float stageY) {
		Skin skin = GameContext.getInstance().getSkin();

		Window window = new Window(item.getName(), skin);
		QuickUi.addCloseButtonToWindow(window);

		TextButton info = new TextButton(LM.ui("info"), skin);
		info.addListener(new InfoClickListener(this, item));
		window.add(info).pad(5);

		window.pack();
		window.setPosition(stageX, stageY);

		this.actor = window;
		GameContext.getInstance().addWindow(actor);
	}
}
