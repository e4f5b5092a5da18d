/*
 * Tests the windows the server opens by "window" events. Each test logs in and feeds events
 * through screen.onEvent, then finds the window on the stage and its widgets by their text. It
 * clicks them and checks the JSON line the client sends. The player and assistant helpers build
 * the events, and clickSends, all and checked drive and read the widgets.
 */
package maven;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.mmorpg.helmo.tools.LM;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerWindowsTest extends ClientTest {

	/**
	 * Every player event uses id w1, so a later one in the same test is expected to refresh the
	 * window already open. The four flag strings ("0" or "1") choose which friend, party and trade
	 * buttons appear.
	 */
	private static NetEvent player(String name, String friend, String invited, String inparty, String invitedTrade) {
		return event("window", "w1", "kind", "player", "name", name, "level", "12", "promo", "Elite", "vocation", "Knight",
				"guild", "3|Wardens|2|Captain", "outfit", "0", "friend", friend, "invited", invited, "inparty", inparty,
				"invitedTrade", invitedTrade);
	}

	/**
	 * Extra arguments are taken as key/value pairs and added to the event's data; an odd count
	 * makes the last more[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	private static NetEvent assistant(String... more) {
		NetEvent event = event("window", "w3", "kind", "assistant", "opt1", "small_health_potion;health_potion", "opt2",
				"small_mana_potion;mana_potion", "opt3", "light_healing;intense_healing");
		for (int i = 0; i < more.length; i += 2)
			event.data.put(more[i], more[i + 1]);
		return event;
	}

	/** Clicks each button by text and checks the ActionMessage it sends: its key, then all its data. */
	private void clickSends(Group window, String id, String... textKeyData) throws Exception {
		// Arguments come in triples of button text, expected key and expected data, so i steps by
		// 3; the data is compared in the map form "{key=value, ...}".
		for (int i = 0; i < textKeyData.length; i += 3) {
			click(notNull(find(window, TextButton.class, textKeyData[i])));
			JsonValue line = sent();
			assertEquals("maven.ActionMessage", line.getString("class"));
			assertEquals(id, line.getString("id"));
			// The button's text is the failure message, so a mismatch names the button that sent
			// it.
			assertEquals(textKeyData[i + 1], line.getString("key"), textKeyData[i]);
			assertEquals(textKeyData[i + 2], data(line).toString(), textKeyData[i]);
		}
	}

	/**
	 * Walks depth first in child order, so the result follows layout order. A Group of the wanted
	 * type is both added and searched, and the hunt test's indexOf checks rely on that order.
	 */
	private static <T extends Actor> List<T> all(Group group, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Actor child : group.getChildren()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Group)
				found.addAll(all((Group) child, type));
		}
		return found;
	}

	/**
	 * Throws NullPointerException if no button has this text, so it only suits options known to
	 * exist.
	 */
	private static boolean checked(Group window, String option) {
		return find(window, TextButton.class, option).isChecked();
	}

	@Test
	void playerInfoButtonsSendTheirActionsAndChatOpensThePrivateChat() throws Exception {
		login();
		screen.onEvent(player("Bob", "0", "0", "0", "0"));
		PlayerInfoWindow window = notNull(onStage(PlayerInfoWindow.class));
		notNull(find(window, Label.class, "Bob Lv. 12 - [#FFD700]Elite Knight"));
		notNull(find(window, Label.class, "[#FF6700]Captain of the Wardens guild!"));

		// The braces mark a key that the window translates before showing it, giving "Hello, Bob".
		screen.onEvent(event("msg", "w1", "msg", "{hello}, Bob"));
		notNull(find(window, Label.class, "Hello, Bob"));

		clickSends(window, "w1", "Friends", "friends", "{friendAction=list, friendInvited=Bob}", "Guild", "guild",
				"{guildAction=list}", "Add friend", "friends", "{friendAction=add, friendInvited=Bob}", "Invite to party",
				"party", "{partyAction=invite, partyInvited=Bob}", "Trade", "trade", "{tradeAction=invite, tradeInvited=Bob}");

		// Chat closes the info window and opens a chat window as the last, topmost actor on the
		// stage.
		click(find(window, TextButton.class, "Chat"));
		assertNull(window.getStage());
		Window chat = (Window) screen.getStage().getActors().peek();
		assertEquals("Bob", chat.getTitleLabel().getText().toString());
		// The carriage return submits the typed text as one ChatMessage on Bob's channel.
		for (char c : "hi Bob\r".toCharArray())
			screen.getStage().keyTyped(c);
		JsonValue line = sent();
		assertEquals("maven.ChatMessage", line.getString("class"));
		assertEquals("hi Bob", line.getString("text"));
		assertEquals("Bob", line.getString("channel"));
	}

	@Test
	void transferConfirmAsksYesOrNoAndYesSendsGoWithTheDestinationIndex() throws Exception {
		login();
		// The destinations are listed by index, so selecting index 2 ("East") must send slot "2".
		screen.onEvent(event("window", "w2", "kind", "transfer", "type", "0", "transfer", "x;0;0;0;0;0;0;", "opt",
				"North;South;East"));
		TransferWindow window = notNull(onStage(TransferWindow.class));
		notNull(find(window, Label.class, LM.ui("transferNormal")));
		window.destSelect.setSelectedIndex(2);

		click(find(window, TextButton.class, "Confirm"));
		TransferConfirmDialog dialog = notNull(onStage(TransferConfirmDialog.class));
		// No only closes the dialog and sends nothing; the window stays open for a second Confirm.
		click(find(dialog, TextButton.class, "No"));
		assertNull(dialog.getStage());
		assertTrue(sentNothing());

		click(find(window, TextButton.class, "Confirm"));
		dialog = notNull(onStage(TransferConfirmDialog.class));
		click(find(dialog, TextButton.class, "Yes"));
		assertNull(dialog.getStage());
		JsonValue line = sent();
		assertEquals("w2", line.getString("id"));
		assertEquals("go", line.getString("key"));
		assertEquals("2", line.get("data").getString("slot"));
	}

	@Test
	void assistantIsSetFromTheLineAndConfirmSendsTheChangedSettings() throws Exception {
		login();
		// The a and optSel pairs preset the sliders, the chosen option in each row and the target
		// box.
		screen.onEvent(assistant("a", "1", "optSel", "{\"healthValue\":40,\"manaValue\":30,\"spellHealValue\":60,"
				+ "\"health\":\"health_potion\",\"mana\":\"small_mana_potion\",\"spellHeal\":\"light_healing\",\"targetOnSpell\":\"1\"}"));
		Actor2 window = notNull(onStage(Actor2.class));
		for (String percent : new String[] { "40%", "30%", "60%" })
			notNull(find(window, Label.class, percent));
		assertTrue(checked(window, "health_potion"));
		assertFalse(checked(window, "small_health_potion"));
		CheckBox target = notNull(find(window, CheckBox.class, "    Set mob as target when using spell."));
		assertTrue(target.isChecked());

		// The first slider found is the health one, since healthValue goes from 40 to 55 below.
		// Its percent label must follow at once.
		all(window, Slider.class).get(0).setValue(55);
		notNull(find(window, Label.class, "55%"));
		// Choosing mana_potion replaces small_mana_potion in its row. Clicking the checked target
		// box turns targetOnSpell to "0".
		click(find(window, TextButton.class, "mana_potion"));
		click(target);
		click(find(window, TextButton.class, "Confirm"));

		JsonValue line = sent();
		assertEquals("w3", line.getString("id"));
		assertEquals("assistant", line.getString("key"));
		JsonValue settings = new JsonReader().parse(line.get("data").getString("optSel"));
		assertEquals(55, settings.getInt("healthValue"));
		assertEquals(30, settings.getInt("manaValue"));
		assertEquals(60, settings.getInt("spellHealValue"));
		assertEquals("health_potion", settings.getString("health"));
		assertEquals("mana_potion", settings.getString("mana"));
		assertEquals("light_healing", settings.getString("spellHeal"));
		assertEquals("0", settings.getString("targetOnSpell"));
		// Confirm also closes the window.
		assertNull(window.getStage());

		// Without optSel (and without a) it opens on the defaults, Confirm hidden.
		screen.onEvent(assistant());
		window = notNull(onStage(Actor2.class));
		// All three sliders start at zero, so three labels read "0%".
		assertEquals(3, all(window, Label.class).stream().filter(l -> l.getText().toString().equals("0%")).count());
		assertTrue(all(window, OptionBox.class).stream().noneMatch(OptionBox::isChecked));
		assertFalse(find(window, CheckBox.class, "    Set mob as target when using spell.").isChecked());
		assertFalse(find(window, TextButton.class, "Confirm").isVisible());
	}

	@Test
	void huntStatsFillTheColumnsLargestFirstAndCreateNewSendsNew() throws Exception {
		login();
		// The session began 17 minutes ago: 100 exp in 17 minutes gives 100 * 60 / 17 ≈ 352.9,
		// shown as 352 XP/H. The balance is 500 - 700 = -200. Fire is 300 of 400 damage, so 75%.
		long init = System.currentTimeMillis() - 17 * 60000;
		screen.onEvent(event("window", "w4", "kind", "hunt", "session", "{\"init\":" + init + ",\"exp\":100,\"gold\":250,"
				+ "\"damage\":400,\"physical\":100,\"fire\":300,\"income\":500,\"expense\":700,"
				+ "\"itemQtde\":{\"rat_tail\":3,\"gold_coin\":250,\"cheese\":40},\"mobQtde\":{\"rat\":4},"
				+ "\"suppliesQtde\":{\"small_health_potion\":2}}"));
		Actor2 window = notNull(onStage(Actor2.class));

		List<String> texts = new ArrayList<>();
		all(window, Label.class).forEach(label -> texts.add(label.getText().toString()));
		// In layout order each value label follows its caption, so indexOf(caption) + 1 is its
		// value.
		assertEquals("[#30ff00]352", texts.get(texts.indexOf("XP/H:") + 1));
		assertEquals("[#ff3030]-200", texts.get(texts.indexOf("Balance:") + 1));
		assertEquals("[#30ff00]75%", texts.get(texts.indexOf("Fire:") + 1));
		assertTrue(texts.indexOf("Fire:") < texts.indexOf("Physical:"));
		// Items go largest quantity first: gold_coin 250, cheese 40, rat_tail 3. Their names are
		// shown title-cased without underscores.
		assertTrue(texts.indexOf("Gold Coin") < texts.indexOf("Cheese"));
		assertTrue(texts.indexOf("Cheese") < texts.indexOf("Rat Tail"));
		assertEquals("[#30ff00]4", texts.get(texts.indexOf("Rat") + 1));
		assertTrue(texts.contains("Small Health "));

		click(find(window, TextButton.class, "Create new"));
		JsonValue line = sent();
		assertEquals("w4", line.getString("id"));
		assertEquals("new", line.getString("key"));
	}

	@Test
	void playerInfoShowsOwnButtonsForSelfAndOthersButtonsForAnotherPlayer() throws Exception {
		login();
		// Both "alice" and "Alice" get the own-player buttons, so this match does not depend on
		// case.
		screen.onEvent(player("alice", "0", "1", "1", "1"));
		PlayerInfoWindow window = onStage(PlayerInfoWindow.class);
		for (String other : new String[] { "Chat", "Add friend", "Remove friend", "Invite to party", "Trade", "Leave party" })
			assertNull(find(window, TextButton.class, other), other);
		// invited = 1 gives the Accept and Decline party buttons, and invitedTrade = 1 gives Open
		// Trade.
		clickSends(window, "w1", "Accept party", "party", "{partyAction=accept}", "Decline party", "party",
				"{partyAction=decline}", "Open Trade", "trade", "{tradeAction=accept}");

		// With only inparty = 1 set, Leave party is the one own-party button left.
		screen.onEvent(player("Alice", "0", "0", "1", "0"));
		assertNull(find(window, TextButton.class, "Accept party"));
		assertNull(find(window, TextButton.class, "Open Trade"));
		clickSends(window, "w1", "Leave party", "party", "{partyAction=leave}");

		// For another player, friend = 1 swaps Add friend for Remove friend.
		screen.onEvent(player("Bob", "1", "1", "1", "1"));
		for (String own : new String[] { "Accept party", "Decline party", "Leave party", "Open Trade", "Add friend" })
			assertNull(find(window, TextButton.class, own), own);
		clickSends(window, "w1", "Remove friend", "friends", "{friendAction=remove, friendInvited=Bob}");
	}

	@Test
	void transferIsBlockedByATypeOtherThanZeroOrOneOrByEachCondition() throws Exception {
		login();
		// Type 1 is the express transfer; with no condition raised, Confirm is offered.
		screen.onEvent(event("window", "w2", "kind", "transfer", "type", "1", "transfer", "x;0;0;0;0;0;0;", "opt", "North"));
		TransferWindow window = onStage(TransferWindow.class);
		notNull(find(window, Label.class, LM.ui("transferExpress")));
		notNull(find(window, TextButton.class, "Confirm"));

		// The flags are "x;" then six digits with separators, so condition i sits at character 2 *
		// i: i = 1 is index 2 and i = 6 is index 12.
		for (int i = 1; i <= 6; i++) {
			StringBuilder flags = new StringBuilder("x;0;0;0;0;0;0;");
			flags.setCharAt(2 * i, '1');
			screen.onEvent(event("window", "w2", "kind", "transfer", "type", "0", "transfer", flags.toString(), "opt", "North"));
			assertNull(find(window, TextButton.class, "Confirm"), "condition " + i);
			// Only the raised condition turns red and the other five stay green, and any one of
			// them hides Confirm.
			for (int c = 1; c <= 6; c++)
				assertEquals(c == i ? Color.RED : Color.GREEN, find(window, Label.class, LM.ui("transferCond" + c)).getColor());
		}

		// Type 2 is neither normal nor express, so the block label shows in red and Confirm is
		// gone.
		screen.onEvent(event("window", "w2", "kind", "transfer", "type", "2", "transfer", "x;0;0;0;0;0;0;", "opt", "North"));
		assertEquals(Color.RED, notNull(find(window, Label.class, LM.ui("transferBlock"))).getColor());
		assertNull(find(window, TextButton.class, "Confirm"));
	}

	@Test
	void anOptionChoiceStaysExclusiveWithinItsRow() throws Exception {
		login();
		screen.onEvent(assistant("a", "1", "optSel", "{}"));
		Actor2 window = onStage(Actor2.class);
		// Each row keeps one choice: the last click in a row wins. A second click on
		// small_health_potion leaves it checked.
		for (String option : new String[] { "health_potion", "small_mana_potion", "light_healing", "mana_potion",
				"intense_healing", "small_health_potion", "small_health_potion" })
			click(find(window, TextButton.class, option));

		assertTrue(checked(window, "small_health_potion"));
		assertFalse(checked(window, "health_potion"));
		assertTrue(checked(window, "mana_potion"));
		assertFalse(checked(window, "small_mana_potion"));
		assertTrue(checked(window, "intense_healing"));
		assertFalse(checked(window, "light_healing"));
	}
}
