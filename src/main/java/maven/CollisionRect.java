package maven;

/**
 * A rectangle at an offset from its entity's position: move puts it at a new position plus that
 * offset.
 */
public final class CollisionRect {

	public float x;
	public float y;
	public float offsetX;
	public float offsetY;
	public float width;
	public float height;

	public CollisionRect() {
	}

	public CollisionRect(CollisionRect rect) {
		this(rect.x, rect.y, rect.offsetX, rect.offsetY, rect.width, rect.height);
	}

	public CollisionRect(float x, float y, float offsetX, float offsetY, float width, float height) {
		this.x = x;
		this.y = y;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
	}

	public CollisionRect move(float x, float y) {
		this.x = x + offsetX;
		this.y = y + offsetY;
		return this;
	}

	public boolean contains(float x, float y) {
		return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
	}
}
