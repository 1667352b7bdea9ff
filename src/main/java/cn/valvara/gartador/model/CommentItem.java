package cn.valvara.gartador.model;

/**
 * Comment on a team blog post: id, the writer's vest name and display name, time, text, and the
 * writer's unit shown in brackets after the vest.
 */
public final class CommentItem {
	private String id;
	private String vest;
	private String name;
	private String time;
	private String content;
	private String paper;

	public CommentItem(String id, String vest, String name, String time, String content, String paper) {
		this.id = id;
		this.vest = vest;
		this.name = name;
		this.time = time;
		this.content = content;
		this.paper = paper;
	}

	public final String getId() {
		return id;
	}

	public final String getVest() {
		return vest;
	}

	public final String getContent() {
		return content;
	}

	public final String getPaper() {
		return paper;
	}
}
