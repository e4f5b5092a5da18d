package maven;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Text shown over the world for a while. The world drops it once it has expired.
 */
public abstract class FloatingElement {

	protected String text;

	protected float x, y;

	protected ElementLayer layer;

	public boolean expired;

	public FloatingElement(String text, float x, float y, ElementLayer layer) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.layer = layer;
	}

	public abstract void update(float delta);

	public abstract void draw(SpriteBatch batch);
}
