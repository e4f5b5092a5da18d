package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.mmorpg.helmo.tools.Hots;
import com.mmorpg.helmo.tools.StaticTools;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

class HotkeyBarTest extends ClientTest {

	private static final String DEFAULT = "[{id:thigh,type:1,x:-1,y:-1,group:consumable},{id:small_mana_potion,type:1,x:-1,y:-1,group:consumable},{id:small_health_potion,type:1,x:-1,y:-1,group:consumable},{id:light_healing,type:2,x:-1,y:-1,group:healing},null,null,null,null,null,null,null,null,null,null,null,null,null,null]";

	@Test
	void slotsUseItemsRunesSpellsAndChatByClickAndByKey() throws Exception {
		login();
		screen.render(0.016f); // centres the world camera on the player, at tile 10,10
		HotSlot[] slots = screen.getHotkeyBar().getSlots();
		InputProcessor input = input();

		// A key bound to the small health potion does what its click does (ClientStartTest clicks it),
		// and nothing while the input is locked.
		screen.getHotkeyBar().getSlotKeys()[2] = Input.Keys.NUM_3;
		assertTrue(input.keyDown(Input.Keys.NUM_3));
		assertRequest("item", "item", "small_health_potion", "use", "1");
		GameContext.inputLocked = true;
		input.keyDown(Input.Keys.NUM_3);
		assertTrue(sentNothing());
		GameContext.inputLocked = false;

		// The rune waits for a tile: a click on the map two tiles right and one up sends it there.
		edit(4, 1, "great_fireball_rune", "attack", "", Input.Keys.R);
		click(slots[4]);
		verify(Gdx.graphics).setSystemCursor(Cursor.SystemCursor.Crosshair);
		assertTrue(sentNothing());
		input.touchDown(640 + 128, 360 - 64, 0, Input.Buttons.LEFT);
		assertRequest("item", "item", "great_fireball_rune", "use", "1", "x", "12", "y", "11");

		// Its key arms it again and a second use cancels: the map click then sends nothing.
		input.keyDown(Input.Keys.R);
		verify(Gdx.graphics, times(2)).setSystemCursor(Cursor.SystemCursor.Crosshair);
		input.keyDown(Input.Keys.R);
		input.touchDown(640 + 128, 360 - 64, 0, Input.Buttons.LEFT);
		assertTrue(sentNothing());

		// The spell goes the way the player faces, and carries nothing of the rune used before it.
		GameContext.getInstance().getWorld().getPlayer().getFacing().direction = Direction.LEFT;
		click(slots[3]);
		assertRequest("spell", "spell", "light_healing", "args", "", "dir", "" + Direction.LEFT.ordinal());

		edit(5, 3, "greeting", "", "hello all", -1);
		click(slots[5]);
		JsonValue chat = sent();
		assertEquals("maven.ChatMessage", chat.getString("class"));
		assertEquals("hello all", chat.getString("text"));
		assertEquals("global", chat.getString("channel"));
	}

	@Test
	void theBarIsSetUpWithTheEditorAndKeptPerCharacter() throws Exception {
		login();
		HotkeyBar bar = screen.getHotkeyBar();
		HotSlot[] slots = bar.getSlots();
		InputProcessor input = input();

		// The default bar, in a 6x3 grid of 96 px slots at the bottom right.
		String[] ids = { "thigh", "small_mana_potion", "small_health_potion", "light_healing" };
		for (int i = 0; i < 18; i++) {
			assertEquals(i < 4 ? ids[i] : null, slots[i].getHots() == null ? null : slots[i].getHots().id);
			assertEquals(1280 - 612 + i % 6 * 96, slots[i].getX());
			assertEquals(210 - i / 6 * 96, slots[i].getY());
		}

		edit(2, 2, "fire_wave", "attack", "", Input.Keys.Q);
		assertEquals("fire_wave", slots[2].getHots().id);
		assertEquals(2, slots[2].getHots().type);
		assertEquals(Input.Keys.Q, bar.getSlotKeys()[2]);
		assertEquals("fire_wave", stored("Alice")[2].id);
		assertEquals(Input.Keys.Q, StaticTools.getJson().fromJson(int[].class,
				Gdx.app.getPreferences("game-settings").getString("slotkeys.Alice"))[2]);

		// A drag of the first slot to 400,400 on the stage (its centre) moves nothing out of edit mode;
		// after F2 it does, and F2 again keeps it there.
		drag(input);
		assertEquals(668f, slots[0].getX());
		input.keyDown(Input.Keys.F2);
		drag(input);
		input.keyDown(Input.Keys.F2);
		assertTrue(sentNothing());
		assertEquals(352f, stored("Alice")[0].x, 0.01f);
		assertEquals(352f, stored("Alice")[0].y, 0.01f);

		// A new client for the same character shows the same bar.
		HotkeyBar again = new HotkeyBar(screen);
		again.loadSlots();
		assertEquals(352f, again.getSlots()[0].getX(), 0.01f);
		assertEquals(352f, again.getSlots()[0].getY(), 0.01f);
		assertEquals("fire_wave", again.getSlots()[2].getHots().id);
		assertEquals(Input.Keys.Q, again.getSlotKeys()[2]);

		// F3 puts the slot back on the grid, and stores it so.
		input.keyDown(Input.Keys.F3);
		assertEquals(668f, slots[0].getX());
		assertEquals(210f, slots[0].getY());
		assertEquals(-1f, stored("Alice")[0].x);

		// Another character gets the default bar; Alice keeps hers.
		NetEvent carol = parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(0));
		carol.data.put("name", "Carol");
		screen.onEvent(carol);
		HotkeyBar other = new HotkeyBar(screen);
		other.loadSlots();
		assertEquals("small_health_potion", other.getSlots()[2].getHots().id);
		assertEquals(-1, other.getSlotKeys()[2]);
		assertEquals("fire_wave", stored("Alice")[2].id);
	}

	@Test
	void inventoryConsumeAndCooldownLinesShowOnTheSlots() throws Exception {
		List<String> lines = Files.readAllLines(Path.of("stubs/login.jsonl"));
		screen.onEvent(parse(lines.get(6)));
		login();
		HotkeyBar bar = screen.getHotkeyBar();
		HotSlot[] slots = bar.getSlots();
		assertQuantities(slots, 2, 3, 5);

		screen.onEvent(event("consume", "", "item", "small_health_potion"));
		assertQuantities(slots, 2, 3, 4);
		screen.onEvent(event("inventory", "", "0", "[]"));
		assertQuantities(slots, 0, 0, 0);
		screen.onEvent(event("consume", "", "item", "thigh"));
		assertQuantities(slots, 0, 0, 0);

		// The cooldown of an item, then of its group, then of all.
		screen.onEvent(event("cooldown", "", "small_health_potion", "5"));
		assertCooling(slots, false, false, true, false);
		screen.onEvent(event("cooldown", "", "consumable", "5"));
		assertCooling(slots, true, true, true, false);
		screen.onEvent(event("cooldown", "", "all", "5"));
		assertCooling(slots, true, true, true, true);

		// An armed rune that is cooling down keeps its target and sends nothing until it is ready.
		bar.setSlot("great_fireball_rune", 1, 4, "attack", false, "1");
		click(slots[4]);
		screen.onEvent(event("cooldown", "", "attack", "30"));
		bar.useAt(12, 11);
		assertTrue(sentNothing());
		screen.onEvent(event("cooldown", "", "clean", "30"));
		bar.useAt(12, 11);
		assertRequest("item", "item", "great_fireball_rune", "use", "1", "x", "12", "y", "11");
	}

	@Test
	void aSecondClickWithin400MsIsIgnored() throws Exception {
		login();
		HotSlot potion = screen.getHotkeyBar().getSlots()[2];
		click(potion);
		sent();
		click(potion);
		assertTrue(sentNothing());
		Thread.sleep(150);
		click(potion);
		assertRequest("item", "item", "small_health_potion", "use", "1");
	}

	@Test
	void aGroupCooldownReplacesOnlyAShorterOne() throws Exception {
		login();
		HotSlot[] slots = screen.getHotkeyBar().getSlots();
		screen.onEvent(event("cooldown", "", "small_health_potion", "20"));
		screen.onEvent(event("cooldown", "", "consumable", "5"));
		assertTrue(slots[2].getCooldown() > 19);
		assertEquals(5, slots[0].getCooldown(), 0.1);
		screen.onEvent(event("cooldown", "", "consumable", "30"));
		assertTrue(slots[2].getCooldown() > 29);
	}

	@Test
	void aStoredBarNot18EntriesLongIsReplacedByTheDefault() throws Exception {
		Gdx.app.getPreferences("game-settings").putString("hotkey.Alice", "[{id:fire_wave,type:2,group:attack}]")
				.putString("slotkeys.Alice", "[45,46]").flush();
		login();
		assertEquals("thigh", screen.getHotkeyBar().getSlots()[0].getHots().id);
		assertEquals(DEFAULT, Gdx.app.getPreferences("game-settings").getString("hotkey.Alice"));
		int[] none = new int[18];
		java.util.Arrays.fill(none, -1);
		assertArrayEquals(none, screen.getHotkeyBar().getSlotKeys());
	}

	/**
	 * Opens the slot's editor with its right-button listener, sets type (1 item, 2 spell, 3 chat), id,
	 * group and args, presses the key button then the key (none when negative), and presses Save.
	 */
	private void edit(int index, int type, String id, String group, String args, int key) {
		for (EventListener listener : screen.getHotkeyBar().getSlots()[index].getListeners()) {
			if (listener instanceof ClickListener && ((ClickListener) listener).getButton() == Input.Buttons.RIGHT)
				((ClickListener) listener).clicked(null, 0, 0);
		}
		SlotEditorDialog dialog = notNull(onStage(SlotEditorDialog.class));
		Array<TextField> fields = new Array<>();
		TextButton keyButton = null;
		for (Actor actor : dialog.getContentTable().getChildren()) {
			if (actor instanceof SelectBox)
				((SelectBox<?>) actor).setSelectedIndex(type - 1);
			else if (actor instanceof TextField)
				fields.add((TextField) actor);
			else if (actor instanceof TextButton)
				keyButton = (TextButton) actor; // the last one: the arg check box comes before it
		}
		fields.get(0).setText(id);
		fields.get(1).setText(group);
		fields.get(3).setText(args);
		if (key >= 0) {
			click(keyButton);
			input().keyDown(key);
		}
		click(find(dialog, TextButton.class, "Save"));
		assertNull(dialog.getStage());
	}

	private static void drag(InputProcessor input) {
		input.touchDown(700, 720 - 250, 0, Input.Buttons.LEFT);
		input.touchDragged(400, 720 - 400, 0);
		input.touchUp(400, 720 - 400, 0, Input.Buttons.LEFT);
	}

	private static Hots[] stored(String name) {
		return StaticTools.getJson().fromJson(Hots[].class, Gdx.app.getPreferences("game-settings").getString("hotkey." + name));
	}

	private void assertRequest(String type, String... data) throws Exception {
		JsonValue line = sent();
		assertEquals("maven.ActionRequest", line.getString("class"));
		assertEquals(type, line.getString("type"));
		HashMap<String, String> expected = new HashMap<>();
		for (int i = 0; i < data.length; i += 2)
			expected.put(data[i], data[i + 1]);
		assertEquals(expected, data(line));
	}

	/** Thigh, small mana potion and small health potion. */
	private static void assertQuantities(HotSlot[] slots, int... quantities) {
		assertArrayEquals(quantities, new int[] { slots[0].getHots().quantity, slots[1].getHots().quantity, slots[2].getHots().quantity });
	}

	private static void assertCooling(HotSlot[] slots, boolean... cooling) {
		for (int i = 0; i < cooling.length; i++)
			assertEquals(cooling[i], slots[i].isCoolingDown(), "slot " + i);
	}
}
