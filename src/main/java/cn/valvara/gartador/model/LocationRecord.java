package cn.valvara.gartador.model;

/**
 * State of one sensor or patrol point: its name, the code in brackets after it, the status text,
 * the raw status description and the record/link content.
 */
public final class LocationRecord {
	private String name;
	private String title;
	private String status;
	private String description;
	private String content;

	public LocationRecord(String name, String title, String status, String description, String content) {
		this.name = name;
		this.title = title;
		this.status = status;
		this.description = description;
		this.content = content;
	}

	public final String getName() {
		return name;
	}

	public final String getTitle() {
		return title;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getDescription() {
		return description;
	}

	public final String getContent() {
		return content;
	}
}
