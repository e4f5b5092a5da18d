package maven;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Small checkable button showing its entry's value. A click reports the box to its listener.
 */
public final class OptionBox extends TextButton {

	/**
	 * One option. The label's font scale is divided by size, so longer values fit.
	 */
	public static final class Entry {
		public final String value;
		public final int size;
		public final int type;

		public Entry(String value, int size, int type) {
			this.value = value;
			this.size = size;
			this.type = type;
		}
	}

	/**
	 * Told which box the player clicked.
	 */
	public interface Listener {
		void onOptionSelected(int index, Entry entry);
	}

	private final Entry entry;

	public OptionBox(final Entry entry, final int index, final Listener listener) {
		super(entry.value, GameContext.getInstance().getSkin());
		this.entry = entry;

		// Marking the box from code fires no ChangeEvent.
		setProgrammaticChangeEvents(false);
		getLabel().setFontScale(getLabel().getFontScaleX() / entry.size);

		addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				listener.onOptionSelected(index, entry);
			}
		});
	}

	/**
	 * Marks the box without calling the listener.
	 */
	public final void select() {
		setChecked(true);
	}

	/**
	 * Marks or clears the box without calling the listener.
	 */
	public final void setSelected(boolean selected) {
		setChecked(selected);
	}

	public final Entry getEntry() {
		return entry;
	}
}
