package cn.valvara.gartador.model;

/**
 * Supply/demand post: id, title, content, time, type (1 to 4) and whether the user marked it.
 */
public final class SupplyDemandItem {
	private int id;
	private String title;
	private String content;
	private String time;
	private int type;
	private int marked;

	public SupplyDemandItem(int id, String title, String content, String time, int type, int marked) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.time = time;
		this.type = type;
		this.marked = marked;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final String getTime() {
		return time;
	}

	public final int getType() {
		return type;
	}

	public final void setMarked(int marked) {
		this.marked = marked;
	}
}
