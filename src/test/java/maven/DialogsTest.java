package maven;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

class DialogsTest extends ClientTest {

	private NpcDialogWindow dialog(String json) {
		screen.onEvent(event("dialog", "", "title", "Merchant", "dialog", json));
		return notNull(onStage(NpcDialogWindow.class));
	}

	private static String text(NpcDialogWindow window) {
		return ((Label) window.getCells().first().getActor()).getText().toString();
	}

	@Test
	void aDialogTypesEachMessageOutAndAClickShowsItWholeThenAdvances() throws Exception {
		login();
		NpcDialogWindow window = dialog("{\"name\":\"merchant\",\"messages\":[\"Welcome, traveller!\",\"Bye.\"]}");
		window.act(0.03f);
		assertEquals("W", text(window));
		window.act(0.03f);
		assertEquals("We", text(window));

		click(window);
		assertEquals("Welcome, traveller!", text(window));
		click(window);
		assertEquals("", text(window));
		window.act(0.03f);
		assertEquals("B", text(window));
		click(window);
		assertEquals("Bye.", text(window));
		click(window);
		assertNull(window.getStage());
	}

	@Test
	void aDialogByIdShowsItsMessageAndAChoiceSendsItsPairedMessage() throws Exception {
		login();
		NpcDialogWindow window = dialog("{\"name\":\"greeting\",\"prefix\":\"merchant\",\"usesId\":true,\"messages\":[\"trade\",\"\"]}");
		assertNull(find(window, TextButton.class, "Trade"));
		click(window);
		assertEquals("Hello, traveller! I am [#ffd700]Tobias[], the merchant. Do you want to see my wares?", text(window));

		click(notNull(find(window, TextButton.class, "Trade")));
		JsonValue line = sent();
		assertEquals("maven.NpcChoiceMessage", line.getString("class"));
		assertEquals("trade", line.getString("choice"));

		click(notNull(find(window, TextButton.class, "Bye")));
		assertNull(window.getStage());
		assertTrue(sentNothing());
	}

	@Test
	void floatingTextIsDrawnOrangeFadesInItsLastSecondAndExpiresAfterTen() throws Exception {
		login();
		screen.onEvent(event("text", "", "text", "Level up!", "x", "10", "y", "10"));
		World world = GameContext.get().getWorld();

		world.update(8.5f);
		Color color = drawnColor(world);
		assertEquals(1f, color.r, 0.01f);
		assertEquals(140 / 255f, color.g, 0.01f);
		assertEquals(0f, color.b, 0.01f);
		assertEquals(1f, color.a, 0.01f);

		world.update(1f);
		assertEquals(0.5f, drawnColor(world).a, 0.02f);

		world.update(0.5f);
		SpriteBatch batch = mock(SpriteBatch.class);
		world.drawFloating(batch);
		verify(batch, never()).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
	}

	/** The colour of the first vertex that the world's floating elements draw. */
	private static Color drawnColor(World world) {
		SpriteBatch batch = mock(SpriteBatch.class);
		world.drawFloating(batch);
		ArgumentCaptor<float[]> vertices = ArgumentCaptor.forClass(float[].class);
		verify(batch).draw(any(Texture.class), vertices.capture(), anyInt(), anyInt());
		Color color = new Color();
		Color.abgr8888ToColor(color, vertices.getValue()[2]);
		return color;
	}

	@Test
	void aClickOnTheItemLyingOnTheMapOpensItsPanelAndInfoItsInfo() throws Exception {
		login();
		screen.onEvent(parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(4)));
		screen.render(0.016f);
		InputProcessor input = input();

		// The camera centres the player's tile (10,10) on the 1280x720 screen; the item lies at 9,8.
		assertTrue(input.touchDown(576, 488, 0, Input.Buttons.LEFT));
		input.touchUp(576, 488, 0, Input.Buttons.LEFT);
		TextButton info = notNull(find(screen.getStage().getRoot(), TextButton.class, "Info"));
		assertEquals("Small Health Potion", ((Window) info.getParent()).getTitleLabel().getText().toString());

		click(info);
		notNull(find(screen.getStage().getRoot(), Label.class, "Small Health Potion\nRestores 50 health points."));
	}

	@Test
	void theTypewriterSkipsAColourTagWhole() throws Exception {
		login();
		NpcDialogWindow window = dialog("{\"name\":\"merchant\",\"messages\":[\"[#ffd700]Fine wares[] today.\"]}");
		window.act(0.03f);
		assertEquals("[#ffd700]", text(window));
		window.act(0.03f);
		assertEquals("[#ffd700]F", text(window));
		while (!text(window).endsWith("today.")) {
			window.act(0.03f);
			String shown = text(window);
			assertTrue(shown.lastIndexOf('[') < shown.lastIndexOf(']'), shown);
		}
	}
}
