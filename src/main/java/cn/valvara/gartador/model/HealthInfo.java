package cn.valvara.gartador.model;

/**
 * Health article row: time, title and id from the constructor (as healthActivity reads the
 * columns time, title, mid), content set afterwards.
 */
public final class HealthInfo {
	private String title;
	private String time;
	private int id;
	private String content;

	public HealthInfo(String time, String title, int id) {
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
