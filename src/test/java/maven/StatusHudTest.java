package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.mmorpg.helmo.tools.FontManager;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class StatusHudTest extends ClientTest {

	@Test
	void theScreenDrawsTheHudBarsStatesAndTargetThatTheEventsSet() throws Exception {
		login();
		BitmapFont font = GameContext.getInstance().getFonts().getFont(FontManager.Fonts.PIXELATED, FontManager.Sizes.SMALL);
		float scale = font.getData().scaleX;

		// hp 150/200, mp 40/60, exp 150 between 100 and 300: a quarter of the level; uiScale 2.
		List<Sprite> drawn = render(0.016f);
		assertEquals(0.75f * 108 * 2, width(drawn, "health-bar-ui"), 0.01f);
		assertEquals(40f / 60 * 108 * 2, width(drawn, "mana-bar"), 0.01f);
		assertEquals(0.25f * 80 * 2, width(drawn, "exp-bar"), 0.01f);
		assertNull(width(drawn, "states_poison"));
		assertNull(width(drawn, "health-bar"));
		assertEquals(scale, font.getData().scaleX);

		// The target's bar: a rat with 5 of its 20 hp.
		screen.onEvent(event("stats", "p1", "hp", "50"));
		screen.onEvent(event("states", "", "poison", "1"));
		screen.onEvent(event("entity", "m1", "type", "rat", "x", "14", "y", "12", "name", "Rat", "hp", "5", "maxHp", "20"));
		screen.onEvent(event("target", "", "target", "m1"));
		drawn = render(0.016f);
		assertEquals(0.25f * 108 * 2, width(drawn, "health-bar-ui"), 0.01f);
		assertEquals(16f * 2, width(drawn, "states_poison"));
		assertEquals(0.25f * 79 * 2, width(drawn, "health-bar"), 0.01f);

		// A new UI zoom scales the HUD from the next frame on.
		Gdx.app.getPreferences("game-settings").putFloat("zoomUi", 1.5f);
		screen.onEvent(event("states", "", "poison", "0"));
		screen.onEvent(event("target", "", "target", ""));
		drawn = render(0.016f);
		assertEquals(0.25f * 108 * 3, width(drawn, "health-bar-ui"), 0.01f);
		assertNull(width(drawn, "states_poison"));
		assertNull(width(drawn, "health-bar"));
	}

	/** The width of the first sprite drawn with this texture, or null. */
	private static Float width(List<Sprite> drawn, String texture) {
		return drawnWith(drawn, texture).stream().map(Sprite::width).findFirst().orElse(null);
	}
}
