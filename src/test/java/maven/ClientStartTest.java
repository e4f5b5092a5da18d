package maven;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ClientStartTest extends ClientTest {

	@Test
	void loginShowsThePlayerOnItsLevelWithTheBarAndTheMiniMap() throws Exception {
		login();

		Player player = GameContext.get().getSession().getPlayer();
		assertSame(player, GameContext.get().getWorld().getPlayer());
		assertEquals("start", player.getLevel().name);
		assertEquals(10, player.getTileX());
		assertEquals(10, player.getTileY());
		assertEquals(18, count(HotSlot.class));
		assertSame(screen.getStage(), GameContext.miniMap.getStage());

		// The small health potion's slot sends its use through the network, as one JSON line.
		click(screen.getHotkeyBar().getSlots()[2]);
		JsonValue line = sent();
		assertEquals("maven.ActionRequest", line.getString("class"));
		assertEquals("item", line.getString("type"));
		assertEquals("small_health_potion", line.get("data").getString("item"));
		assertEquals("1", line.get("data").getString("use"));
	}

	private int count(Class<? extends Actor> type) {
		int count = 0;
		for (Actor actor : screen.getStage().getActors())
			count += type.isInstance(actor) ? 1 : 0;
		return count;
	}
}
