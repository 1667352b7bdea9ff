package cn.valvara.gartador.model;

/**
 * Outgoing text queued in ReceiveMessage.readStates under its id until the service has sent it:
 * sender, receiver, group, text, time and the service channel it goes through.
 */
public final class ChatMessage2 {
	private String sender;
	private String receiver;
	private String groupId;
	private String text;
	private String time;
	private String channel;
	private String id;
	private String uptag;

	public ChatMessage2(String sender, String receiver, String groupId, String text, String time, String channel) {
		this.sender = sender;
		this.receiver = receiver;
		this.groupId = groupId;
		this.text = text;
		this.time = time;
		this.channel = channel;
	}

	public final String getSender() {
		return sender;
	}

	public final String getReceiver() {
		return receiver;
	}

	public final String getGroupId() {
		return groupId;
	}

	public final String getText() {
		return text;
	}

	public final String getTime() {
		return time;
	}

	public final String getChannel() {
		return channel;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getUptag() {
		return uptag;
	}
}
