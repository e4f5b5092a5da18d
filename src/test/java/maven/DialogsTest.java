/*
 * Drives NPC dialog windows, floating text and a click on a map item through the real client after
 * the stub login, checking the shown text, the choice buttons and what the client sends. Dialog
 * events are built with event and handed straight to screen.onEvent on the test thread, and the
 * window is then looked up among the stage's top-level actors. Each call to act with 0.03 seconds
 * types one more character in these tests, and clicks go through the window's own left-button
 * click listeners.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

class DialogsTest extends ClientTest {

	/**
	 * Sends a dialog event whose dialog value is the dialog's JSON, and returns the
	 * NpcDialogWindow it put on the stage, failing if there is none.
	 */
	private NpcDialogWindow dialog(String json) {
		screen.onEvent(event("dialog", "", "title", "Merchant", "dialog", json));
		return notNull(onStage(NpcDialogWindow.class));
	}

	/**
	 * The dialog's text is read from the label in the window's first cell.
	 */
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

		// A click while the message is still typing shows it whole; the next click moves on to the
		// next message, which starts empty until act types it.
		click(window);
		assertEquals("Welcome, traveller!", text(window));
		click(window);
		assertEquals("", text(window));
		window.act(0.03f);
		assertEquals("B", text(window));
		click(window);
		assertEquals("Bye.", text(window));
		// A click once the last message is shown whole takes the window off the stage.
		click(window);
		assertNull(window.getStage());
	}

	@Test
	void aDialogByIdShowsItsMessageAndAChoiceSendsItsPairedMessage() throws Exception {
		login();
		// With usesId, the messages are ids looked up under the prefix; before any click there is
		// no Trade button, and after one the looked-up text shows whole, along with its choice
		// buttons.
		NpcDialogWindow window = dialog("{\"name\":\"greeting\",\"prefix\":\"merchant\",\"usesId\":true,\"messages\":[\"trade\",\"\"]}");
		assertNull(find(window, TextButton.class, "Trade"));
		click(window);
		assertEquals("Hello, traveller! I am [#ffd700]Tobias[], the merchant. Do you want to see my wares?", text(window));
		// The window grows past 150 high to hold the text and both buttons.
		assertTrue(window.getHeight() > 150, "" + window.getHeight());
		assertEquals(window.getPrefHeight(), window.getHeight());

		// Trade sends an NpcChoiceMessage with the choice id and leaves the window open, so Bye
		// can still be clicked.
		click(notNull(find(window, TextButton.class, "Trade")));
		JsonValue line = sent();
		assertEquals("maven.NpcChoiceMessage", line.getString("class"));
		assertEquals("trade", line.getString("choice"));

		// Bye closes the window and sends nothing.
		click(notNull(find(window, TextButton.class, "Bye")));
		assertNull(window.getStage());
		assertTrue(sentNothing());

		// With its one choice paired with one message, a press on the button sends it once.
		GameContext.getInstance().getDialogs().getNpcDialogById("merchant", "greeting").choices.remove("Bye");
		window = dialog("{\"name\":\"greeting\",\"prefix\":\"merchant\",\"usesId\":true,\"messages\":[\"trade\"]}");
		click(window);
		TextButton trade = notNull(find(window, TextButton.class, "Trade"));
		// Rendering lays out the stage first, so the button's position is known before it is
		// mapped to screen coordinates.
		screen.render(0);
		// The touch lands 5,5 inside the button, converted from local to stage to screen
		// coordinates.
		Vector2 at = screen.getStage().stageToScreenCoordinates(trade.localToStageCoordinates(new Vector2(5, 5)));
		InputProcessor input = input();
		input.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		input.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
		assertEquals("trade", sent().getString("choice"));
		// No second line follows, so the touch down and up sent the choice only once.
		assertTrue(sentNothing());
	}

	@Test
	void floatingTextIsDrawnOrangeFadesInItsLastSecondAndExpiresAfterTen() throws Exception {
		login();
		screen.onEvent(event("text", "", "text", "Level up!", "x", "10", "y", "10"));

		// After 8.5 s the text is still fully opaque.
		assertEquals(1f, notNull(orange(render(8.5f))).a, 0.01f);

		// At 9.5 s it is halfway through its last second, so its alpha is 0.5; at 10 s it is no
		// longer drawn.
		assertEquals(0.5f, orange(render(1f)).a, 0.02f);
		assertNull(orange(render(0.5f)));
	}

	/** The colour of the first glyph that the screen draws in orange (255, 140, 0), or null. */
	private static Color orange(List<Sprite> drawn) {
		// Picks glyphs with red above 0.99, green within 0.01 of 140/255 and blue below 0.01, so
		// text in other colours is skipped.
		return drawn.stream().map(Sprite::color)
				.filter(c -> c.r > 0.99f && Math.abs(c.g - 140 / 255f) < 0.01f && c.b < 0.01f).findFirst().orElse(null);
	}

	@Test
	void zAndXInADialogShowTheWholeTextThenTheNextMessage() throws Exception {
		login();
		NpcDialogWindow window = dialog("{\"name\":\"merchant\",\"messages\":[\"Welcome, traveller!\",\"Bye.\"]}");
		// Swaps the headless input for a mock whose isKeyJustPressed reports Z and X pressed on
		// their first query only, and restores it in finally so later tests get the headless input
		// back.
		Input headless = Gdx.input;
		Gdx.input = mock(Input.class);
		when(Gdx.input.isKeyJustPressed(Input.Keys.Z)).thenReturn(true, false);
		when(Gdx.input.isKeyJustPressed(Input.Keys.X)).thenReturn(true, false);
		try {
			// Acting with 0 seconds types nothing, so only the keys change the text: first the
			// whole message, then the empty start of the next one.
			screen.getStage().act(0);
			assertEquals("Welcome, traveller!", text(window));
			screen.getStage().act(0);
			assertEquals("", text(window));
			screen.getStage().act(0.03f);
			assertEquals("B", text(window));
		} finally {
			Gdx.input = headless;
		}
	}

	@Test
	void aClickOnTheItemLyingOnTheMapOpensItsPanelAndInfoItsInfo() throws Exception {
		login();
		// The stub line at index 4 is served, and one render centres the camera on the player
		// before the click.
		screen.onEvent(parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(4)));
		screen.render(0.016f);
		InputProcessor input = input();

		// The camera centres the player's tile (10,10) on the 1280x720 screen; the item lies at 9,8.
		assertTrue(input.touchDown(576, 488, 0, Input.Buttons.LEFT));
		input.touchUp(576, 488, 0, Input.Buttons.LEFT);
		// The item's panel is a Window titled with the item's name that holds an Info button.
		TextButton info = notNull(find(screen.getStage().getRoot(), TextButton.class, "Info"));
		assertEquals("Small Health Potion", ((Window) info.getParent()).getTitleLabel().getText().toString());

		// Info adds a label with the item's name and description on separate lines, found anywhere
		// under the stage root.
		click(info);
		notNull(find(screen.getStage().getRoot(), Label.class, "Small Health Potion\nRestores 50 health points."));
	}

	@Test
	void theTypewriterSkipsAColourTagWholeAndATagLeftOpenToTheEnd() throws Exception {
		login();
		// The first message opens with a colour tag; the second has a [ that is never closed.
		NpcDialogWindow window = dialog("{\"name\":\"merchant\",\"messages\":[\"[#ffd700]Fine wares[] today.\",\"Only 5 gold [today\"]}");
		// The whole tag [#ffd700] appears in one step, and the next step adds only F.
		window.act(0.03f);
		assertEquals("[#ffd700]", text(window));
		window.act(0.03f);
		assertEquals("[#ffd700]F", text(window));
		// While typing, each shown prefix has its last [ before its last ], so no tag is ever cut
		// in half.
		while (!text(window).endsWith("today.")) {
			window.act(0.03f);
			String shown = text(window);
			assertTrue(shown.lastIndexOf('[') < shown.lastIndexOf(']'), shown);
		}

		// The click moves on to the second message, and twenty 0.03 s steps type it to its end,
		// where the unclosed [today shows as plain text.
		click(window);
		for (int i = 0; i < 20; i++)
			window.act(0.03f);
		assertEquals("Only 5 gold [today", text(window));
	}
}
