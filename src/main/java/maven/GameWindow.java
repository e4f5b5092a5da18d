package maven;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * Window drawn with a given alpha. While auto scale is on, it follows the UI zoom.
 */
public class GameWindow extends Window {

	private boolean applyAutoScale = true;

	public GameWindow(String title, Skin skin, float alpha) {
		super(title, skin);
		getColor().a = alpha;
	}

	public final void setApplyAutoScale(boolean b) {
		this.applyAutoScale = b;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (applyAutoScale) {
			setTransform(true);
			setScale(GameContext.getInstance().getSettings().getZoomUi());
		}
	}
}
