package maven;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.mmorpg.helmo.tools.QuickUi;

/**
 * Opens private conversations: a small window per player whose field sends on Enter.
 */
public final class PrivateChat {

	private final Stage stage;

	public PrivateChat(Stage stage) {
		this.stage = stage;
	}

	/**
	 * Shows a window titled with the name and gives its field the keyboard.
	 */
	public final void openPrivate(final String name) {
		Skin skin = GameContext.getInstance().getSkin();

		Window window = new Window(name, skin);
		QuickUi.addCloseButtonToWindow(window);

		final TextField field = new TextField("", skin);
		field.setTextFieldListener((textField, c) -> {
			if ((c == '\r' || c == '\n') && !field.getText().equals("")) {
				GameContext.getInstance().getNetwork().send(new ChatMessage(field.getText(), name));
				field.setText("");
			}
		});
		window.add(field).width(300f).pad(5f);

		window.pack();
		window.setPosition((stage.getWidth() - window.getWidth()) / 2f, (stage.getHeight() - window.getHeight()) / 2f);

		stage.addActor(window);
		stage.setKeyboardFocus(field);
	}
}
