/*
 * Holds one sales record of string fields and an int count. The constructor fills nine fields;
 * date, owner, type and source have getters but no setters, so they keep their constructor values.
 */
package cn.valvara.gartador.model;

public final class SalesRecord {
	/**
	 * These five start null and are filled only through their setters.
	 */
	private String title;
	private String subject;
	private String grade;
	private String category;
	private String remark;
	private String code;
	private String period;
	private String date;
	private String owner;
	private String status;
	private String type;
	private String source;
	private String note;
	private int count;

	public SalesRecord(String code, String period, String date, String owner,
			String status, String type, String source, String note, int count) {
		this.code = code;
		this.period = period;
		this.date = date;
		this.owner = owner;
		this.status = status;
		this.type = type;
		this.source = source;
		this.note = note;
		this.count = count;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * count, period and note can also be changed after construction.
	 */
	public final void setCount(int count) {
		this.count = count;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubject() {
		return subject;
	}

	public final void setSubject(String subject) {
		this.subject = subject;
	}

	public final String getGrade() {
		return grade;
	}

	public final void setGrade(String grade) {
		this.grade = grade;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getPeriod() {
		return period;
	}

	public final void setPeriod(String period) {
		this.period = period;
	}

	public final String getDate() {
		return date;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getOwner() {
		return owner;
	}

	public final String getType() {
		return type;
	}

	public final String getSource() {
		return source;
	}

	public final String getNote() {
		return note;
	}

	public final int getCount() {
		return count;
	}
}
