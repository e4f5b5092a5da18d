package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.mmorpg.helmo.tools.Hots;
import com.mmorpg.helmo.tools.LM;

/**
 * Modal editor of one hotkey slot: what it uses (item, spell or chat), its group, use, arguments
 * and key. Save writes the slot and stores the bar; Cancel only closes.
 */
public final class SlotEditorDialog extends Dialog {

	private final GameScreen hud;

	private final int index;

	/**
	 * Item, spell or chat: types 1, 2 and 3.
	 */
	private final SelectBox<String> type;

	private final TextField id;

	private final TextField group;

	private final TextField use;

	private final CheckBox arg;

	/**
	 * Spell arguments or chat text.
	 */
	private final TextField args;

	private final TextButton keyButton;

	/**
	 * The slot's key, -1 for none.
	 */
	private int key;

	public SlotEditorDialog(GameScreen hud, int index, Hots hots) {
		super(LM.ui("editSlot"), GameContext.getInstance().getSkin(), "dialog");
		this.hud = hud;
		this.index = index;

		type = new SelectBox<String>(getSkin());
		type.setItems(LM.ui("item"), LM.ui("spell"), LM.ui("chatSlot"));
		id = new TextField("", getSkin());
		group = new TextField("", getSkin());
		use = new TextField("1", getSkin());
		arg = new CheckBox("", getSkin());
		args = new TextField("", getSkin());

		if (hots != null) {
			type.setSelectedIndex(hots.type - 1);
			id.setText(hots.id);
			group.setText(hots.group);
			use.setText(hots.use);
			arg.setChecked(hots.arg);
			args.setText(hots.args);
		}

		key = hud.getHotkeyBar().getSlotKeys()[index];
		keyButton = new TextButton(keyName(key), getSkin());

		// After a click the button holds the keyboard, so the next key pressed comes to it. It
		// stays checked while it waits.
		keyButton.addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				keyButton.setChecked(true);
				keyButton.setText(LM.ui("pressKey"));
				getStage().setKeyboardFocus(keyButton);
			}
		});
		keyButton.addListener(new InputListener() {
			@Override
			public final boolean keyDown(InputEvent event, int keycode) {
				key = keycode == Input.Keys.ESCAPE ? -1 : keycode;
				keyButton.setChecked(false);
				keyButton.setText(keyName(key));
				getStage().setKeyboardFocus(null);
				return true;
			}
		});

		Table content = getContentTable();
		addRow(content, "type").add(type).width(200f).left();
		addRow(content, "id").add(id).width(200f);
		addRow(content, "group").add(group).width(200f);
		addRow(content, "use").add(use).width(200f);
		addRow(content, "arg").add(arg).left();
		addRow(content, "args").add(args).width(200f);
		addRow(content, "key").add(keyButton).width(200f);

		button(LM.ui("save"), true);
		button(LM.ui("cancel"), false);

		pack();
	}

	/**
	 * Starts a new row with the label of the given key.
	 */
	private Table addRow(Table content, String labelKey) {
		content.row();
		content.add(new Label(LM.ui(labelKey), getSkin())).left().pad(4f);
		return content;
	}

	private static String keyName(int keycode) {
		return keycode >= 0 ? Input.Keys.toString(keycode) : "";
	}

	@Override
	protected final void result(Object object) {
		if ((boolean) object) {
			HotkeyBar bar = hud.getHotkeyBar();
			HotSlot slot = bar.getSlots()[index];

			bar.setSlot(id.getText(), type.getSelectedIndex() + 1, index, group.getText(), arg.isChecked(), use.getText());
			slot.getHots().args = args.getText();
			bar.getSlotKeys()[index] = key;
			slot.setKeyLabel(keyName(key));
			slot.refresh();
			bar.saveSlots();
		}

		// Closed at once, so that no modal window lingers while fading out.
		cancel();
		hide(null);
	}

	/**
	 * Centres the dialog on its stage, or on the screen when it is not on one yet.
	 */
	public final void centerOnScreen() {
		float width = getStage() != null ? getStage().getWidth() : Gdx.graphics.getWidth();
		float height = getStage() != null ? getStage().getHeight() : Gdx.graphics.getHeight();

		setPosition(Math.round((width - getWidth()) / 2f), Math.round((height - getHeight()) / 2f));
	}
}
