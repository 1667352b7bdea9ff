package cn.valvara.gartador.model;

/**
 * A message held in ReceiveMessage.messageMap under its group, with the member who sent it.
 */
public final class GroupMessage {
	private String sender;
	private String content;

	public GroupMessage(String sender, String content) {
		this.sender = sender;
		this.content = content;
	}

	public final String getSender() {
		return sender;
	}
}
