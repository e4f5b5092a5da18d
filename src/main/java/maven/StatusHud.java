/*
 * Draws the local player's status HUD each frame: a framed panel with health, mana and experience
 * bars and their numbers, the vocation portrait, a row of active state icons, the target's health
 * and, optionally, an experience-per-hour line. Two elliptical ring bars beside the screen centre
 * can also show health and mana. They are fed through SmoothValue so they ease toward new values
 * instead of jumping. render reads the UI zoom every call and rebuilds both rings when it changes.
 * Panel positions are worked out in UI units and multiplied by uiScale (twice the zoom) to get
 * pixels.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.mmorpg.helmo.tools.Analizer;
import com.mmorpg.helmo.tools.FontManager;
import com.mmorpg.helmo.tools.StaticTools;

import java.util.Map;

/**
 * Gestiona la información del estado del jugador local, pintandola
 * sobre el HUD.
 */
public final class StatusHud {

	private Player player;

	/**
	 * Supplies the experience-per-hour text drawn at the end of render when that setting is on.
	 */
	private Analizer analyzer = new Analizer();

	private RingBar healthRing;

	private RingBar manaRing;

	private SmoothValue healthSmooth;
	private SmoothValue manaSmooth;

	/**
	 * The zoom the rings were last built with; render compares it to the current setting to know
	 * when to rebuild them.
	 */
	private float zoom;

	/**
	 * Eases a displayed value toward a target over frames; the rings use it for health and mana.
	 */
	public final class SmoothValue {
		private float value;
		private float target;
		private float speed;

		/**
		 * Value and target both start at 1.0, so a new bar begins full and eases down to the first
		 * real reading.
		 */
		public SmoothValue(float initial, float speed) {
			this.value = 1.0f;
			this.target = 1.0f;
			this.speed = 5.0f;
		}

		public final void setTarget(float t) {
			this.target = t;
		}

		/**
		 * Exponential approach: each call covers speed*dt of the remaining gap. With value 1,
		 * target 0.5, speed 5 and dt 0.016 the step is -0.04, giving 0.96. It stops moving once
		 * within 0.001 of the target.
		 */
		public final void update(float dt) {
			if (Math.abs(value - target) > 0.001f)
				value += (target - value) * speed * dt;
		}

		public final float getValue() {
			return value;
		}
	}

	/**
	 * Ring bar that renders a filled arc to represent a 0..1 value.
	 * The ring is drawn with alpha (0.7) using ShapeRenderer.
	 */
	public final class RingBar {
		private float centerX, centerY;
		private float outerRadius;
		private float thickness;
		private Color fillColor;
		private Color bgColor;

		// angles in degrees where arc goes from startAngle to startAngle+sweepAngle
		private float startAngle;
		private float sweep;
		/**
		 * Share of the sweep that is filled, kept in 0..1 by setFraction.
		 */
		private float fraction; // 0..1
		private boolean clockwise;

		/**
		 * Multiply the cosine and sine terms in drawArc, so values other than 1 stretch the circle
		 * into an ellipse.
		 */
		private float scaleX = 1f;
		private float scaleY = 1f;

		/**
		 * Each ring owns its own renderer; render disposes it before replacing the ring.
		 */
		private ShapeRenderer shapeRenderer;

		public RingBar(float centerX, float centerY, float outerRadius, float thickness, Color fillColor, Color bgColor,
				float startAngle, float sweep, boolean clockwise) {
			this.centerX = centerX;
			this.centerY = centerY;
			this.outerRadius = outerRadius;
			this.thickness = thickness;
			// Only the RGB of the given colours is kept; alpha is forced to 0.7, which needs the
			// blending enabled in draw.
			this.fillColor = new Color(fillColor.r, fillColor.g, fillColor.b, 0.7f);
			this.bgColor = new Color(bgColor.r, bgColor.g, bgColor.b, 0.7f);
			this.startAngle = startAngle;
			this.sweep = 140; // degrees
			this.clockwise = clockwise;
			this.fraction = 1f;

			if (shapeRenderer == null)
				shapeRenderer = new ShapeRenderer();
		}

		/**
		 * Clamps the input, so 1.3 becomes 1 and -0.2 becomes 0.
		 */
		public final void setFraction(float f) {
			this.fraction = Math.max(0f, Math.min(1f, f));
		}

		public final void setPulse(float min, float max) {
			this.scaleX = 0.9f;
			this.scaleY = 1.1f;
		}

		/**
		 * The batch must already be begun on entry: it is ended for the ShapeRenderer and begun
		 * again before returning.
		 */
		public final void draw(SpriteBatch batch) {
			// end the sprite batch so ShapeRenderer can operate safely
			batch.end();

			// Without blending the 0.7 alpha would be ignored and the rings drawn opaque.
			Gdx.gl.glEnable(GL20.GL_BLEND);

			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

			// background
			shapeRenderer.setColor(bgColor);
			drawArc(startAngle, sweep);

			// fill
			shapeRenderer.setColor(fillColor);
			// The left ring's background spans 110 to 250 degrees. Its fill starts at 250 and runs
			// clockwise (decreasing angle), so at fraction 0.5 it covers 250 down to 180. This
			// makes it grow upward from the bottom end. The right ring starts at -70 and runs
			// counter-clockwise, reaching 70 when full.
			if (startAngle == 110) {
				drawArc(startAngle + 140, clockwise ? -sweep * fraction : sweep * fraction);
			} else {
				drawArc(startAngle, clockwise ? -sweep * fraction : sweep * fraction);
			}
			shapeRenderer.end();

			Gdx.gl.glDisable(GL20.GL_BLEND);

			// restart batch for sprites
			batch.begin();
		}

		/**
		 * Splits the arc into 64 equal steps; totalDeg may be negative, which walks the angles
		 * backward.
		 */
		private void drawArc(float startDeg, float totalDeg) {
			// arc segments
			int segments = 64;
			float step = totalDeg / segments;
			for (int i = 0; i < segments; i++) {
				float a1 = (startDeg + step * i) * MathUtils.degreesToRadians;
				float a2 = (startDeg + step * (i + 1)) * MathUtils.degreesToRadians;
				float cos1 = (float) Math.cos(a1);
				float sin1 = (float) Math.sin(a1);
				float cos2 = (float) Math.cos(a2);
				float sin2 = (float) Math.sin(a2);

				// Inner points sit at outerRadius minus thickness and outer points at outerRadius,
				// giving a band of that thickness.
				float ix1 = centerX + (outerRadius - thickness) * cos1 * scaleX;
				float iy1 = centerY + (outerRadius - thickness) * sin1 * scaleY;
				float ox1 = centerX + outerRadius * cos1 * scaleX;
				float oy1 = centerY + outerRadius * sin1 * scaleY;

				float ix2 = centerX + (outerRadius - thickness) * cos2 * scaleX;
				float iy2 = centerY + (outerRadius - thickness) * sin2 * scaleY;
				float ox2 = centerX + outerRadius * cos2 * scaleX;
				float oy2 = centerY + outerRadius * sin2 * scaleY;

				// Two triangles fill the quad between consecutive inner and outer points.
				shapeRenderer.triangle(ix1, iy1, ox1, oy1, ox2, oy2);
				shapeRenderer.triangle(ix1, iy1, ox2, oy2, ix2, iy2);
			}
		}

	}

	public StatusHud(Player player) {
		this.player = player;

		zoom = GameContext.getInstance().getSettings().getZoomUi();

		// At zoom 1, uiScale is 2: ring centres sit 140 px left and right of the screen centre,
		// with outer radius 96 px and thickness 16 px.
		float uiScale = 2 * zoom;

		float cx = Gdx.graphics.getWidth() / 2f;
		float cy = Gdx.graphics.getHeight() / 2f;

		healthRing = new RingBar(cx - (35 * uiScale * 2), cy, 24 * 2 * uiScale, 4 * 2 * uiScale, Color.GREEN,
				new Color(0.2f, 0.2f, 0.2f, 1f), 110, 140, true);
		// Fixes the rings' scale at 0.9 horizontally and 1.1 vertically.
		healthRing.setPulse(0.9f, 1.1f);

		manaRing = new RingBar(cx + (35 * uiScale * 2), cy, 24 * 2 * uiScale, 4 * 2 * uiScale, Color.BLUE,
				new Color(0.2f, 0.2f, 0.2f, 1f), -70, 140, false);
		manaRing.setPulse(0.9f, 1.1f);

		this.healthSmooth = new SmoothValue(1.0f, 5f);
		this.manaSmooth = new SmoothValue(1.0f, 5f);
	}

	public final void render(SpriteBatch batch) {

		float uiScale = 2 * zoom;

		// Rebuilds both rings with the same formulas as the constructor whenever the zoom setting
		// differs from the cached one.
		if (zoom != GameContext.getInstance().getSettings().getZoomUi()) {
			zoom = GameContext.getInstance().getSettings().getZoomUi();
			uiScale = 2 * zoom;
			float cx = Gdx.graphics.getWidth() / 2f;
			float cy = Gdx.graphics.getHeight() / 2f;
			// The old rings' ShapeRenderers are released before new rings replace them.
			healthRing.shapeRenderer.dispose();
			manaRing.shapeRenderer.dispose();
			healthRing = new RingBar(cx - (35 * uiScale * 2), cy, 24 * 2 * uiScale, 4 * 2 * uiScale, Color.GREEN,
					new Color(0.2f, 0.2f, 0.2f, 1f), 110, 140, true);
			healthRing.setPulse(0.9f, 1.1f);

			manaRing = new RingBar(cx + (35 * uiScale * 2), cy, 24 * 2 * uiScale, 4 * 2 * uiScale, Color.BLUE,
					new Color(0.2f, 0.2f, 0.2f, 1f), -70, 140, false);
			manaRing.setPulse(0.9f, 1.1f);
		}

		// alto de la pantalla en unidades de UI
		final float screenHeight = Gdx.graphics.getHeight() / uiScale;
		final float screenX = 10;
		// With a 1080 px screen and uiScale 2, screenHeight is 540 units and screenY 451, so the
		// 86-unit frame spans pixels 902 to 1074.
		final float screenY = screenHeight - 86 - 20 + 17;

		// se necesita una referencia a la entidad por que si no esta viva
		// no hay nada que mostrar aqui.
		if (player.getEntity() == null) {
			// Nothing is drawn and the smoothers are not advanced while there is no entity.
			return;
		}

		float healthValue = StaticTools.singleDimentionLerpFraction(0.0, player.getEntity().getMaxHp(),
				player.getEntity().getHp());

		float manaValue = StaticTools.singleDimentionLerpFraction(0.0, player.getEntity().getMaxMp(),
				player.getEntity().getMp());

		// barra de experiencia
		long nextLevelExp = player.getEntity().getNextExp() - player.getEntity().getLevelExp();

		// Experience is counted from the start of the current level: the share of the level's span
		// (max) that the experience gained in it (value) covers.
		float progress = StaticTools.singleDimentionLerpFraction(0.0, nextLevelExp,
				player.getEntity().getExp() - player.getEntity().getLevelExp());

		// health and mana smoothing
		healthSmooth.setTarget(healthValue);
		manaSmooth.setTarget(manaValue);

		// Targets are set first so this frame's step already moves toward the latest health and
		// mana.
		healthSmooth.update(Gdx.graphics.getDeltaTime());
		manaSmooth.update(Gdx.graphics.getDeltaTime());

		// The rings are only an extra view; the flat bars below are drawn either way.
		if (GameContext.getInstance().getSettings().getRingBars()) {
			// draw health ring
			healthRing.setFraction(healthSmooth.getValue());
			healthRing.draw(batch);

			// draw mana ring as separate element
			manaRing.setFraction(manaSmooth.getValue());
			manaRing.draw(batch);
		}

		// fuente para pintar los textos.
		BitmapFont font = GameContext.getInstance().getFonts().getFont(FontManager.Fonts.PIXELATED, FontManager.Sizes.SMALL);

		/*
		 * MARCO PRINCIPAL
		 */
		batch.draw(GameContext.getInstance().getAssets().getTexture("status-bar-overlay"), screenX * uiScale,
				screenY * uiScale, 200 * uiScale, 86 * uiScale);

		/*
		 * BARRA DE VIDA
		 */
		batch.draw(GameContext.getInstance().getAssets().getTexture("health-bar-ui"), (screenX + 84) * uiScale,
				(screenHeight - 86 + 40) * uiScale, healthValue * 108 * uiScale, 15 * uiScale);
		/*
		 * BARRA DE MANA
		 */
		batch.draw(GameContext.getInstance().getAssets().getTexture("mana-bar"), (screenX + 84) * uiScale,
				(screenHeight - 86 + 20) * uiScale, manaValue * 108 * uiScale, 14 * uiScale);

		/*
		 * BARRA DE EXPERIENCIA
		 */
		batch.draw(GameContext.getInstance().getAssets().getTexture("exp-bar"), (screenX + 84) * uiScale,
				(screenHeight - 86 + 4) * uiScale,

				progress * 80 * uiScale, 10 * uiScale);

		// The portrait texture is picked by the vocation value, e.g. vocation 2 loads "voc-2".
		batch.draw(GameContext.getInstance().getAssets().getTexture("voc-" + player.getEntity().getVocation()),
				(screenX + 1) * uiScale, screenY * uiScale, 85 * uiScale, 85 * uiScale);

		/*
		 * ESCRITURA DE TEXTOS
		 */

		float sx = font.getData().scaleX;
		float sy = font.getData().scaleY;

		// Text is drawn at the HUD scale; the previous scale saved just above is restored on both
		// exits.
		font.getData().setScale(uiScale);

		// textos sobre las barras de vida, mana y nivel
		font.draw(batch,
				new GlyphLayout(font,
						(int) player.getEntity().getHp() + "/" + player.getEntity().getMaxHp()),
				(screenX + 85) * uiScale, (screenHeight - 20 - 11) * uiScale);

		font.draw(batch,
				new GlyphLayout(font,
						(int) player.getEntity().getMp() + "/" + (int) player.getEntity().getMaxMp()),
				(screenX + 85) * uiScale, (screenHeight - 20 - 31) * uiScale);

		font.draw(batch,
				new GlyphLayout(font,
						String.format("%.2f", progress * 100) + "%"),
				(screenX + 105) * uiScale, (screenHeight - 20 - 49) * uiScale);

		/*
		 * Graficar un icono !!!
		 */

		int count = 33;

		// Each state whose flag is true gets a 16-unit icon, laid left to right from x = 33 units;
		// null keys and false flags take no space.
		for (Map.Entry<String, Boolean> entry : GameContext.getInstance().getSession().getStats().entrySet()) {

			if (entry.getKey() != null) {
				if (entry.getValue()) {
					batch.draw(GameContext.getInstance().getAssets().getTexture("states_" + entry.getKey()), count * uiScale,
							(screenHeight - 108) * uiScale,
							16 * uiScale, 16 * uiScale);

					count += 16;
				}
			}
		}

		// The target block sits below the main frame and shows the target's health bar and
		// numbers.
		if (player.getEntity().getTarget() != null) {

			batch.draw(GameContext.getInstance().getAssets().getTexture("background-health-bar"), (screenX + 94) * uiScale,
					(screenHeight - 86 - 36) * uiScale, 42 * 2 * uiScale, 15 * uiScale);

			float targetHealth = StaticTools.singleDimentionLerpFraction(0.0,
					player.getEntity().getTarget().getMaxHp(), player.getEntity().getTarget().getHp());

			batch.draw(GameContext.getInstance().getAssets().getTexture("health-bar"), (screenX + 94 + 2) * uiScale,
					(screenHeight - 86 - 34.5f) * uiScale, targetHealth * 79 * uiScale, 11 * uiScale);

			font.draw(batch,

					new GlyphLayout(font,
							(int) player.getEntity().getTarget().getHp()
									+ "/"
									+ player.getEntity().getTarget().getMaxHp()),
					(screenX + 97) * uiScale, (screenHeight - 86 - 21.5f) * uiScale);
		}

		// On the mobile layout the experience-per-hour line is never drawn, so the font scale is
		// restored and render ends here.
		if (GameContext.mobileUi) {
			font.getData().setScale(sx, sy);
			return;
		}

		if (GameContext.getInstance().getSettings().getShowExpHour()) {
			String data = analyzer.getInfo(player.getEntity());
			font.draw(batch, new GlyphLayout(font, data),
					(10 + 23) * uiScale,
					(screenHeight - 86 - 45) * uiScale);

		}

		// The font is shared, so its scale is given back for the texts drawn after the HUD.
		font.getData().setScale(sx, sy);
	}

}
