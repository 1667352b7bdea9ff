/*
 * Holds one notice's fields as a plain value object. The constructor sets kind, data, index,
 * content, author, remark, timestamp, priority and extra. Type, id, status, count and title are
 * set only through setters, so they stay null or 0 until set. Kind, index, content and extra have
 * no setters and keep their constructor values.
 */
package cn.gartador.chat;

public final class WorkflowNotice {

	private int index;

	private String content;

	private String author;

	private String remark;

	private String timestamp;

	private int priority;

	private String extra;

	public WorkflowNotice(int kind, byte[] data,
			int index, String content, String author, String remark,
			String timestamp, int priority, String extra) {
		this.kind = kind;
		this.data = data;
		this.index = index;
		this.content = content;
		this.author = author;
		this.remark = remark;
		this.timestamp = timestamp;
		this.priority = priority;
		this.extra = extra;
	}

	public int getIndex() {
		return this.index;
	}

	public int getKind() {
		return this.kind;
	}

	public String getContent() {
		return this.content;
	}

	public String getAuthor() {
		return this.author;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in this object.
	 */
	public byte[] getData() {
		return this.data;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getExtra() {
		return this.extra;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public int getPriority() {
		return this.priority;
	}

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private int kind;

	private byte[] data;

	private String type;

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stores the given reference, so later changes to that array show through getData.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPriority(int i) {
		this.priority = i;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Stays null until setId is called, because the constructor does not set it.
	 */
	private String id;

	private int status;

	/**
	 * Stays 0 until setCount is called.
	 */
	private int count;

	private String title;

}
