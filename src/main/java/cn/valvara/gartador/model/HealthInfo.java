package cn.valvara.gartador.model;

/**
 * Health article row: title, time and id from the constructor, content set afterwards.
 */
public final class HealthInfo {
	private String title;
	private String time;
	private int id;
	private String content;

	public HealthInfo(String title, String time, int id) {
		this.title = title;
		this.time = time;
		this.id = id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getTime() {
		return time;
	}

	public final int getId() {
		return id;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
}
