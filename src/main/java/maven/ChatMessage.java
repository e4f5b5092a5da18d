package maven;

/**
 * A chat line: the channel is "global" or the name of the player it is sent to.
 */
public final class ChatMessage {

	public final String text;

	public final String channel;

	public ChatMessage(String text, String channel) {
		this.text = text;
		this.channel = channel;
	}
}
