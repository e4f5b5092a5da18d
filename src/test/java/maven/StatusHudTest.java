package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.mmorpg.helmo.tools.FontManager;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

class StatusHudTest extends ClientTest {

	@Test
	void theHudDrawsTheBarsStatesAndTargetThatTheEventsSet() throws Exception {
		login();
		StatusHud hud = new StatusHud(GameContext.get().getSession().getPlayer());
		BitmapFont font = GameContext.get().getFonts().getFont(FontManager.Fonts.PIXELATED, FontManager.Sizes.SMALL);
		float scale = font.getData().scaleX;

		// hp 150/200, mp 40/60, exp 150 between 100 and 300: a quarter of the level; uiScale 2.
		Map<Texture, Float> drawn = render(hud);
		assertEquals(0.75f * 108 * 2, width(drawn, "health-bar-ui"), 0.01f);
		assertEquals(40f / 60 * 108 * 2, width(drawn, "mana-bar"), 0.01f);
		assertEquals(0.25f * 80 * 2, width(drawn, "exp-bar"), 0.01f);
		assertNull(width(drawn, "states_poison"));
		assertNull(width(drawn, "health-bar"));
		assertEquals(scale, font.getData().scaleX);

		screen.onEvent(event("stats", "p1", "hp", "50"));
		screen.onEvent(event("states", "", "poison", "1"));
		screen.onEvent(parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(3)));
		screen.onEvent(event("target", "", "target", "m1"));
		drawn = render(hud);
		assertEquals(0.25f * 108 * 2, width(drawn, "health-bar-ui"), 0.01f);
		assertEquals(16f * 2, width(drawn, "states_poison"));
		assertEquals(79f * 2, width(drawn, "health-bar"), 0.01f);

		screen.onEvent(event("states", "", "poison", "0"));
		screen.onEvent(event("target", "", "target", ""));
		drawn = render(hud);
		assertNull(width(drawn, "states_poison"));
		assertNull(width(drawn, "health-bar"));
	}

	@Test
	void theRingFractionIsClampedAndTheRingsAreRebuiltOnAZoomChangeOnly() throws Exception {
		login();
		StatusHud hud = new StatusHud(GameContext.get().getSession().getPlayer());
		StatusHud.RingBar ring = ring(hud);
		Field fraction = StatusHud.RingBar.class.getDeclaredField("fraction");
		fraction.setAccessible(true);
		ring.setFraction(1.5f);
		assertEquals(1f, fraction.get(ring));
		ring.setFraction(-0.5f);
		assertEquals(0f, fraction.get(ring));

		render(hud);
		assertSame(ring, ring(hud));

		Gdx.app.getPreferences("game-settings").putFloat("zoomUi", 1.5f);
		render(hud);
		StatusHud.RingBar rebuilt = ring(hud);
		assertNotSame(ring, rebuilt);
		render(hud);
		assertSame(rebuilt, ring(hud));
	}

	/** The width of each texture that one render draws. */
	private static Map<Texture, Float> render(StatusHud hud) {
		SpriteBatch batch = mock(SpriteBatch.class);
		hud.render(batch);
		ArgumentCaptor<Texture> textures = ArgumentCaptor.forClass(Texture.class);
		ArgumentCaptor<Float> widths = ArgumentCaptor.forClass(Float.class);
		verify(batch, atLeastOnce()).draw(textures.capture(), anyFloat(), anyFloat(), widths.capture(), anyFloat());
		Map<Texture, Float> drawn = new HashMap<>();
		for (int i = 0; i < textures.getAllValues().size(); i++)
			drawn.put(textures.getAllValues().get(i), widths.getAllValues().get(i));
		return drawn;
	}

	private static Float width(Map<Texture, Float> drawn, String texture) {
		return drawn.get(GameContext.get().getAssets().getTexture(texture));
	}

	private static StatusHud.RingBar ring(StatusHud hud) throws Exception {
		Field field = StatusHud.class.getDeclaredField("healthRing");
		field.setAccessible(true);
		return (StatusHud.RingBar) field.get(hud);
	}
}
