package maven;

/**
 * Window that the server drives: it is known by an id and fed with events and messages.
 */
public abstract class GameEntity extends GameWindow {

	/**
	 * Set by the screen before the first update.
	 */
	protected String id;

	public GameEntity(String title, float alpha) {
		super(title, GameContext.getInstance().getSkin(), alpha);
	}

	public final String getId() {
		return id;
	}

	public abstract void update(NetEvent event);

	public abstract void setMsg(String msg);
}
