package maven;

/**
 * The game screen with the private chat: the screen the client shows.
 */
public class ChatWindow extends GameScreen {

	private final PrivateChat privateChat = new PrivateChat(getStage());

	public PrivateChat getPrivateChat() {
		return privateChat;
	}
}
