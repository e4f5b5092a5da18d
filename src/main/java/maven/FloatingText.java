package maven;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.mmorpg.helmo.tools.FontManager;

public final class FloatingText extends FloatingElement {

	/**
	 * Fuente con la que se pintara el texto.
	 */
	private BitmapFont font = GameContext.getInstance().getFonts().getFont(FontManager.Fonts.PIXELATED,
			FontManager.Sizes.SMALL);

	/**
	 * Tiempo que ha pasado desde que se creo.
	 */
	private float elapsed;

	/**
	 * Ancho del texto que se quiere pintar.
	 */
	private float textWidth;

	/**
	 * Color que se usara para crear el texto.
	 */
	private Color color;

	public FloatingText(String text, float x, float y, ElementLayer layer) {

		super(text, x, y, layer);

		// The width is measured centred and wrapped at 500 px.
		this.textWidth = new GlyphLayout(font, text, Color.GOLD, 500, Align.center, true).width;
		this.color = new Color(255 / 255f, 140 / 255f, 0 / 255f, 1f);

		this.elapsed = 0f;
	}

	@Override
	public final void update(float delta) {

		this.elapsed += delta;

		// Expires after 10 seconds.
		if (this.elapsed >= 10) {
			this.expired = true;
		}

	}

	@Override
	public final void draw(SpriteBatch batch) {

		var pos = GameContext.getInstance().getCamera().project(new Vector2(x, y));
		font.setColor(this.color);

		var cache = font.getCache();

		cache.clear();

		// The text is centred on the projected x plus 32.
		cache.addText(this.text, pos.x - (this.textWidth / 2f - 32), pos.y, this.textWidth, Align.center, true);

		// Fades out over the last second. At 9.5 s the alpha is 0.5.
		if (this.elapsed >= 9) {
			cache.setAlphas(1f - (this.elapsed - 9));
		}

		cache.draw(batch);

		// Restores white for later draws with this font.
		font.setColor(1f, 1f, 1f, 1f);

	}

}
