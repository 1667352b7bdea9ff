/*
 * Plain holder for one quest entry whose id, name, download and have counts, end time and status
 * are all kept as strings. Setters store values as given, with no parsing or checks, so any number
 * or time conversion is up to the caller.
 */
package cn.valvara.gartador.main;

public final class QuestInfo {
	private String id;
	private String name;
	private String downloadCount;
	private String haveCount;
	/**
	 * End time stays in whatever text form the setter received.
	 */
	private String endTime;
	private String status;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getDownloadCount() {
		return downloadCount;
	}

	public final void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public final String getHaveCount() {
		return haveCount;
	}

	public final void setHaveCount(String haveCount) {
		this.haveCount = haveCount;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}
}
