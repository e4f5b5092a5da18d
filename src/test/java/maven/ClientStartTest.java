/*
 * Checks, end to end over the loopback socket, that the first line of stubs/login.jsonl, written
 * as the server would write it, sets up the session's player, the world's player and the screen's
 * actors. The test then clicks hotkey slot 2 and checks that the item-use request comes back to
 * the server as one JSON line.
 */
package maven;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientStartTest extends ClientTest {

	@Test
	void theServersLoginLineShowsThePlayerOnItsLevelWithTheBarAndTheMiniMap() throws Exception {
		// The server writes the login line; the network hands it to the screen on the render thread.
		serve(Files.readAllLines(Path.of("stubs/login.jsonl")).get(0));
		// Polls up to 250 times at 20 ms, about five seconds, until the mini map is on the stage,
		// since the login line is handled asynchronously.
		for (int i = 0; i < 250 && !screen.getStage().getActors().contains(GameContext.miniMap, true); i++)
			Thread.sleep(20);
		// Waits until the render thread has run a runnable posted after the login was handled, so
		// the asserts below read settled state.
		CountDownLatch handled = new CountDownLatch(1);
		Gdx.app.postRunnable(handled::countDown);
		assertTrue(handled.await(5, TimeUnit.SECONDS));

		Player player = GameContext.getInstance().getSession().getPlayer();
		assertNotNull(player);
		assertSame(player, GameContext.getInstance().getWorld().getPlayer());
		assertEquals("Alice", player.getName());
		assertEquals("start", player.getLevel().name);
		assertEquals(10, player.getTileX());
		assertEquals(10, player.getTileY());
		// 18 hot slots and one mini map window are counted among the stage's top-level actors.
		assertEquals(18, count(HotSlot.class));
		assertEquals(1, count(MiniMapWindow.class));

		// The small health potion's slot sends its use through the network, as one JSON line.
		click(screen.getHotkeyBar().getSlots()[2]);
		JsonValue line = sent();
		assertEquals("maven.ActionRequest", line.getString("class"));
		assertEquals("item", line.getString("type"));
		assertEquals("small_health_potion", line.get("data").getString("item"));
		assertEquals("1", line.get("data").getString("use"));
	}

	/**
	 * Scans only the stage's top-level actors, not the children inside groups.
	 */
	private int count(Class<? extends Actor> type) {
		int count = 0;
		for (Actor actor : screen.getStage().getActors())
			count += type.isInstance(actor) ? 1 : 0;
		return count;
	}
}
