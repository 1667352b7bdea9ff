package cn.valvara.gartador.model;

/**
 * Public (news) message saved in the public table: title, time, content, row id, type ("2", "3",
 * "4" open a link) and link address.
 */
public final class ChatMessage {
	private String title;
	private String time;
	private String content;
	private int id;
	private String type;
	private String url;

	public ChatMessage(String title, String time, String content, int id, String type, String url) {
		this.title = title;
		this.time = time;
		this.content = content;
		this.id = id;
		this.type = type;
		this.url = url;
	}

	public final String getTitle() {
		return title;
	}

	public final String getTime() {
		return time;
	}

	public final String getContent() {
		return content;
	}

	public final int getId() {
		return id;
	}

	public final String getType() {
		return type;
	}

	public final String getUrl() {
		return url;
	}
}
