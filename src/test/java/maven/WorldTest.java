package maven;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

class WorldTest extends ClientTest {

	@Test
	void entityLinesMakeTheClassEachTypeNamesAndTheScreenDrawsThoseWithArt() throws Exception {
		login();
		List<String> lines = Files.readAllLines(Path.of("stubs/login.jsonl"));
		for (int i = 2; i <= 5; i++)
			screen.onEvent(parse(lines.get(i)));
		screen.onEvent(event("entity", "u1", "type", "no_such_type", "x", "3", "y", "4"));
		screen.onEvent(event("entity", "n2", "type", "harald", "x", "5", "y", "5"));

		World world = GameContext.getInstance().getWorld();
		assertEquals(Npc.class, world.getEntity("n1").getClass());
		assertEquals(Mob.class, world.getEntity("m1").getClass());
		assertEquals(Item.class, world.getEntity("i1").getClass());
		assertEquals(Player.class, world.getEntity("p2").getClass());
		assertEquals(BasicEntity.class, world.getEntity("u1").getClass());
		assertSame(EntityType.DEFAULT, world.getEntity("u1").getType());
		assertEquals(Npc.class, world.getEntity("n2").getClass());

		// The merchant and the potion are drawn on their tiles, over the ground; harald, whose type
		// has no descriptor of its own, gets the default one: no animation, nothing drawn over the
		// ground, and a frame of one tile, which a click hits.
		List<Sprite> drawn = render(0.016f);
		assertEquals(List.of(ground(drawn), sheet(EntityType.MERCHANT, "idle")), at(drawn, 8, 8));
		assertEquals(List.of(ground(drawn), sheet(EntityType.SMALL_HEALTH_POTION, "idle")), at(drawn, 9, 8));
		assertEquals(List.of(ground(drawn)), at(drawn, 5, 5));
		assertTrue(world.getEntity("n2").getFrameRect().contains(5 * 64 + 63, 5 * 64 + 63));

		// Drawn with the frame of its walk animation at its clock: the frame changes as time goes.
		Entity bob = world.getEntity("p2");
		SpriteBatch batch = mock(SpriteBatch.class);
		bob.draw(batch);
		bob.update(0.25f);
		bob.draw(batch);
		ArgumentCaptor<TextureRegion> frames = ArgumentCaptor.forClass(TextureRegion.class);
		verify(batch, times(2)).draw(frames.capture(), eq(9 * 64f), eq(12 * 64f));
		assertSame(EntityType.PLAYER.getFrame("walk", Direction.DOWN, 0, 0), frames.getAllValues().get(0));
		assertSame(EntityType.PLAYER.getFrame("walk", Direction.DOWN, 0.25f, 0), frames.getAllValues().get(1));
		assertNotSame(frames.getAllValues().get(0), frames.getAllValues().get(1));

		// The rat and the slime of the test resources are hittable, listed by name in order.
		assertArrayEquals(new String[] { "Rat", "Slime" }, EntityType.getHittableNames());

		// The player's rect is 16 px in from its position; each call gives new rects.
		CollisionRect[] first = EntityType.PLAYER.createCollisionRects(100, 200);
		CollisionRect[] second = EntityType.PLAYER.createCollisionRects(0, 0);
		assertNotSame(first[0], second[0]);
		assertEquals(116, first[0].x);
		assertEquals(200, first[0].y);
		assertEquals(16, second[0].x);
		assertEquals(0, second[0].y);
	}

	/** The textures of the sprites drawn from the tile's corner, in drawing order. */
	private static List<Integer> at(List<Sprite> drawn, int tileX, int tileY) {
		return drawn.stream().filter(s -> s.x() == tileX * 64 && s.y() == tileY * 64).map(Sprite::texture).toList();
	}

	/** The map's tileset, drawn under the player's tile. */
	private static int ground(List<Sprite> drawn) {
		return at(drawn, 10, 10).get(0);
	}

	private static int sheet(EntityType type, String animation) {
		return type.getFrame(animation, Direction.DOWN, 0, 0).getTexture().getTextureObjectHandle();
	}

	@Test
	void aClickOnTheMiniMapWalksThePlayerTileByTileRoundTheWall() throws Exception {
		login();
		Player player = GameContext.getInstance().getSession().getPlayer();
		GameMap map = player.getLevel().map;

		// The tile just right of the player's cross, then the one just left of it.
		clickMiniMap(2, 0);
		walk(player, map);
		assertEquals(12, player.getTileX());
		assertEquals(10, player.getTileY());
		clickMiniMap(-2, 0);
		walk(player, map);
		assertEquals(10, player.getTileX());

		// Behind the wall, in a view that does not reach the map's edge (as on a bigger map): round
		// the wall's end, a tile at a time, never on a wall.
		GameContext.miniMap.halfViewWidth = GameContext.miniMap.halfViewHeight = 6;
		clickMiniMap(4, 0);
		walk(player, map);
		assertEquals(14, player.getTileX());
		assertEquals(10, player.getTileY());
		assertEquals(14 * 64f, player.getX());
		assertEquals(10 * 64f, player.getY());
	}

	/** Clicks, through the mini-map's own listener, the tile drawn dx, dy tiles from the cross's centre. */
	private static void clickMiniMap(int dx, int dy) {
		MiniMapWindow miniMap = notNull(GameContext.miniMap);
		Batch batch = mock(Batch.class);
		when(batch.getTransformMatrix()).thenReturn(new Matrix4());
		when(batch.getColor()).thenReturn(new Color());
		miniMap.draw(batch, 1);
		Texture center = GameContext.getInstance().getAssets().getTexture("center");
		ArgumentCaptor<Float> x = ArgumentCaptor.forClass(Float.class);
		ArgumentCaptor<Float> y = ArgumentCaptor.forClass(Float.class);
		verify(batch, times(5)).draw(same(center), x.capture(), y.capture(), anyFloat(), anyFloat());
		// The cross's five tiles average to its centre.
		float cx = (float) x.getAllValues().stream().mapToDouble(Float::doubleValue).average().orElseThrow();
		float cy = (float) y.getAllValues().stream().mapToDouble(Float::doubleValue).average().orElseThrow();
		float tile = miniMap.tileScale;
		for (EventListener listener : miniMap.getListeners()) {
			if (listener.getClass().getEnclosingClass() == MiniMapWindow.class && !(listener instanceof DragListener))
				((InputListener) listener).touchDown(new InputEvent(), cx - miniMap.getX() + (dx + 0.5f) * tile,
						cy - miniMap.getY() + (dy + 0.5f) * tile, 0, Input.Buttons.LEFT);
		}
	}

	/** Updates the world a tile's walk at a time, checking that each step is to a free neighbour. */
	private static void walk(Player player, GameMap map) {
		for (int i = 0; i < 30; i++) {
			int x = player.getTileX(), y = player.getTileY();
			GameContext.getInstance().getWorld().update(0.25f);
			assertTrue(Math.abs(player.getTileX() - x) + Math.abs(player.getTileY() - y) <= 1);
			assertFalse(map.isCollision(player.getTileX(), player.getTileY()));
		}
	}

	@Test
	void aFourRowSheetShowsDiagonalsWithTheUpAndDownRows() {
		TextureRegion up = EntityType.PLAYER.getFrame("walk", Direction.UP, 0, 0);
		TextureRegion down = EntityType.PLAYER.getFrame("walk", Direction.DOWN, 0, 0);
		assertNotSame(up, down);
		assertSame(up, EntityType.PLAYER.getFrame("walk", Direction.UP_RIGHT, 0, 0));
		assertSame(up, EntityType.PLAYER.getFrame("walk", Direction.UP_LEFT, 0, 0));
		assertSame(down, EntityType.PLAYER.getFrame("walk", Direction.DOWN_RIGHT, 0, 0));
		assertSame(down, EntityType.PLAYER.getFrame("walk", Direction.DOWN_LEFT, 0, 0));
	}

	@Test
	void aPathIsNotLookedForToAWallOrPastTheSearchDistance() throws Exception {
		login();
		PathFinder finder = GameContext.getInstance().getWorld().pathFinder;
		assertNull(finder.findPath(10, 10, 13, 10));

		// 10,10 to 14,10 goes round the wall's end in 16 steps (the mini-map walk takes it).
		finder.setMaxSearchDistance(15);
		assertNull(finder.findPath(10, 10, 14, 10));
	}

	@Test
	void theMiniMapsButtonsChangeWhatItDrawsAndMClosesAndOpensIt() throws Exception {
		login();
		screen.onEvent(parse(Files.readAllLines(Path.of("stubs/login.jsonl")).get(5)));
		MiniMapWindow miniMap = GameContext.miniMap;
		List<Sprite> drawn = render(0);
		assertEquals(0, count(drawn, "collision"));
		assertEquals(5, count(drawn, "center"));

		// [ P ] marks Bob, of Alice's party; [ C ] the walls too; [ M ] the markers.
		click(find(miniMap, TextButton.class, "[ P ]"));
		assertEquals(1, count(render(0), "collision"));
		click(find(miniMap, TextButton.class, "[ C ]"));
		assertTrue(count(render(0), "collision") > 1);
		click(find(miniMap, TextButton.class, "[ M ]"));
		drawn = render(0);
		assertTrue(count(drawn, "center") > 5);
		assertEquals(Set.of(4f), widths(drawn, "center"));

		// [ Z ] draws smaller tiles.
		click(find(miniMap, TextButton.class, "[ Z ]"));
		assertEquals(Set.of(3.5f), widths(render(0), "center"));

		InputProcessor input = input();
		input.keyDown(Input.Keys.M);
		assertNull(GameContext.miniMap);
		assertNull(miniMap.getStage());
		input.keyDown(Input.Keys.M);
		assertTrue(screen.getStage().getActors().contains(notNull(GameContext.miniMap), true));
	}

	private static int count(List<Sprite> drawn, String texture) {
		return drawnWith(drawn, texture).size();
	}

	private static Set<Float> widths(List<Sprite> drawn, String texture) {
		return drawnWith(drawn, texture).stream().map(Sprite::width).collect(Collectors.toSet());
	}
}
