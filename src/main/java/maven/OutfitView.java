/*
 * Each act adds the frame delta to time, and draw passes that time and the style to
 * EntityType.PLAYER.getFrame, tinted by the actor's colour and parent alpha.
 */
package maven;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * Draws the player type facing down in the style that the outfit names, stretched to the
 * widget's bounds.
 */
public final class OutfitView extends Widget {

	private final int style;

	private float time;

	public OutfitView(Item[] items, boolean self, String outfit, String ownOutfit) {
		// The outfit must be integer text, or parseInt throws NumberFormatException.
		this.style = Integer.parseInt(outfit);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		String animation = EntityType.PLAYER.getDefaultAnimation();

		if (animation == null)
			return;

		// Restored after drawing, so the tint does not affect later draws.
		float old = batch.getPackedColor();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(EntityType.PLAYER.getFrame(animation, Direction.DOWN, time, style), getX(), getY(), getWidth(),
				getHeight());
		batch.setPackedColor(old);
	}
}
