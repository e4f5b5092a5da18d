package maven;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.mmorpg.helmo.tools.FontManager;
import com.mmorpg.helmo.tools.Hots;
import com.mmorpg.helmo.tools.StaticTools;

/**
 * One hotkey slot. A left click uses it and a right click opens its editor. It draws the words of
 * its id, an item's quantity and its key, darkened while pressed or cooling down.
 */
public final class HotSlot extends Actor {

	/**
	 * Told when a slot is used or should be edited.
	 */
	public interface Listener {
		void onSlotUsed(int index, Hots hots);

		void openSlotEditor(int index, Hots hots);
	}

	/**
	 * Set while the slot waits for a target.
	 */
	public boolean pressed = false;

	private Hots hots;

	private final int index;

	private String keyLabel = "";

	/**
	 * The id's words, as drawn.
	 */
	private String title = "";

	private boolean locked;

	private boolean editMode = false;

	/**
	 * Cooldown length in seconds, counted from cooldownStart.
	 */
	private float cooldown;

	private long cooldownStart;

	private boolean groupCooldown;

	private final GlyphLayout layout = new GlyphLayout();

	public HotSlot(Hots hots, int index, final Listener listener) {
		this.hots = hots;
		this.index = index;

		// The first listener: triggerHotkey calls its clicked with a null event.
		addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				listener.onSlotUsed(HotSlot.this.index, HotSlot.this.hots);
			}
		});

		addListener(new ClickListener(Input.Buttons.RIGHT) {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				listener.openSlotEditor(HotSlot.this.index, HotSlot.this.hots);
			}
		});

		refresh();
	}

	public final Hots getHots() {
		return hots;
	}

	public final void setHots(Hots hots) {
		this.hots = hots;
	}

	public final void setKeyLabel(String keyLabel) {
		this.keyLabel = keyLabel;
	}

	/**
	 * Recomputes what is drawn from the hots.
	 */
	public final void refresh() {
		title = hots != null && hots.id != null ? StaticTools.UpperCaseWords(hots.id, "_") : "";
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * A group cooldown is drawn in another shade.
	 */
	public final void setCooldown(float seconds, boolean group) {
		this.cooldown = seconds;
		this.groupCooldown = group;
	}

	public final void setCooldownStart(long ms) {
		this.cooldownStart = ms;
	}

	/**
	 * Seconds left, never below zero.
	 */
	public final float getCooldown() {
		return Math.max(0f, cooldown - (GameContext.getServerTime() - cooldownStart) / 1000f);
	}

	/**
	 * Takes that many seconds off what is left.
	 */
	public final void tickCooldown(float seconds) {
		cooldown -= seconds;
	}

	public final boolean isCoolingDown() {
		return getCooldown() > 0;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		TextureRegion white = GameContext.getInstance().getSkin().getRegion("white");
		float x = getX();
		float y = getY();
		float w = getWidth();
		float h = getHeight();
		float alpha = getColor().a * parentAlpha;
		float oldColor = batch.getPackedColor();

		if (editMode) {
			batch.setColor(1f, 0.8f, 0f, alpha);
			batch.draw(white, x - 2f, y - 2f, w + 4f, h + 4f);
		}

		batch.setColor(0.2f, 0.2f, 0.2f, alpha);
		batch.draw(white, x, y, w, h);
		batch.setColor(0.4f, 0.4f, 0.4f, alpha);
		batch.draw(white, x + 3f, y + 3f, w - 6f, h - 6f);

		if (isCoolingDown()) {
			if (groupCooldown)
				batch.setColor(0f, 0f, 0.3f, 0.6f * alpha);
			else
				batch.setColor(0f, 0f, 0f, 0.6f * alpha);

			batch.draw(white, x, y, w, h);
		} else if (pressed) {
			batch.setColor(0f, 0f, 0f, 0.5f * alpha);
			batch.draw(white, x, y, w, h);
		}

		batch.setPackedColor(oldColor);

		BitmapFont font = GameContext.getInstance().getFonts().getFont(FontManager.Fonts.PIXELATED, FontManager.Sizes.SMALL);
		float sx = font.getData().scaleX;
		float sy = font.getData().scaleY;
		Color fontColor = new Color(font.getColor());

		// Slots are 96 px at zoom 1, so the text follows the slot's size.
		font.getData().setScale(w / 96f);

		layout.setText(font, title, Color.WHITE, w - 8f, Align.center, true);
		font.draw(batch, layout, x + 4f, y + (h + layout.height) / 2f);

		font.setColor(Color.YELLOW);
		font.draw(batch, keyLabel, x + 5f, y + h - 5f);

		if (hots != null && hots.type == 1) {
			font.setColor(Color.WHITE);
			font.draw(batch, "" + hots.quantity, x, y + font.getCapHeight() + 5f, w - 5f, Align.right, false);
		}

		font.getData().setScale(sx, sy);
		font.setColor(fontColor);
	}
}
