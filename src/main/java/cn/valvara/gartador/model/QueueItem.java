package cn.valvara.gartador.model;

/**
 * Workflow notice carried by a chat message: its id, title, type and info, which open
 * WFinfoActivity and are saved as a "WF_" recent record.
 */
public final class QueueItem {
	private String id;
	private String title;
	private String type;
	private String info;

	public QueueItem(String id, String title, String type, String info) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.info = info;
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getType() {
		return type;
	}

	public final String getInfo() {
		return info;
	}
}
