package maven;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.PriorityQueue;

/**
 * A* over the four neighbours of a tile, blocked by walls and the map's edge. A path longer than
 * the maximum search distance is not looked for.
 */
public final class PathFinder {

	private static final int DEFAULT_MAX_SEARCH_DISTANCE = 100;

	private static final int[][] NEIGHBOURS = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };

	private final GameMap map;

	private int maxSearchDistance = DEFAULT_MAX_SEARCH_DISTANCE;

	public PathFinder(GameMap map) {
		this.map = map;
	}

	public void setMaxSearchDistance(int maxSearchDistance) {
		this.maxSearchDistance = maxSearchDistance;
	}

	public void defaultMaxSearchDistance() {
		this.maxSearchDistance = DEFAULT_MAX_SEARCH_DISTANCE;
	}

	private boolean isBlocked(int x, int y) {
		return x < 0 || y < 0 || x >= map.getWidth() || y >= map.getHeight() || map.isCollision(x, y);
	}

	/**
	 * The tiles to step on, the target last and the start left out; null when the target cannot
	 * be reached within the maximum search distance.
	 */
	public Array<GridPoint2> findPath(int startX, int startY, int targetX, int targetY) {
		if (isBlocked(targetX, targetY))
			return null;

		GridPoint2 start = new GridPoint2(startX, startY);
		GridPoint2 target = new GridPoint2(targetX, targetY);
		HashMap<GridPoint2, Integer> cost = new HashMap<>();
		HashMap<GridPoint2, GridPoint2> cameFrom = new HashMap<>();
		// Ordered by cost so far plus the Manhattan distance left.
		PriorityQueue<GridPoint2> open = new PriorityQueue<>((a, b) -> Integer.compare(
				cost.get(a) + Math.abs(targetX - a.x) + Math.abs(targetY - a.y),
				cost.get(b) + Math.abs(targetX - b.x) + Math.abs(targetY - b.y)));
		cost.put(start, 0);
		open.add(start);

		while (!open.isEmpty()) {
			GridPoint2 current = open.poll();
			if (current.equals(target)) {
				Array<GridPoint2> path = new Array<>();
				for (GridPoint2 p = current; !p.equals(start); p = cameFrom.get(p))
					path.insert(0, p);
				return path;
			}
			int next = cost.get(current) + 1;
			if (next > maxSearchDistance)
				continue;
			for (int[] n : NEIGHBOURS) {
				GridPoint2 neighbour = new GridPoint2(current.x + n[0], current.y + n[1]);
				if (isBlocked(neighbour.x, neighbour.y))
					continue;
				Integer known = cost.get(neighbour);
				if (known == null || next < known) {
					open.remove(neighbour);
					cost.put(neighbour, next);
					cameFrom.put(neighbour, current);
					open.add(neighbour);
				}
			}
		}
		return null;
	}
}
