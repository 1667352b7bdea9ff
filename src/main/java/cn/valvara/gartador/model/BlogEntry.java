package cn.valvara.gartador.model;

/**
 * Team blog post as kept in the wy table: id (backup1), time in seconds (mid), author vest name,
 * text, picture address ("无图片" when none), local picture path ("未下载" until fetched), up
 * count and whether the user upped it ("ok"/"no"), comment and read counts, phone, follow flag,
 * position and department.
 */
public final class BlogEntry {
	private long id;
	private int time;
	private String name;
	private String content;
	private String imageUrl;
	private String localPath;
	private String zanCount;
	private String likeStatus;
	private String commentCount;
	private String readCount;
	private String phone;
	private String followFlag;
	private String gps;
	private String dept;

	public BlogEntry(long id, int time, String name, String content, String imageUrl, String localPath,
			String zanCount, String likeStatus, String commentCount, String readCount, String phone,
			String followFlag, String gps, String dept) {
		this.id = id;
		this.time = time;
		this.name = name;
		this.content = content;
		this.imageUrl = imageUrl;
		this.localPath = localPath;
		this.zanCount = zanCount;
		this.likeStatus = likeStatus;
		this.commentCount = commentCount;
		this.readCount = readCount;
		this.phone = phone;
		this.followFlag = followFlag;
		this.gps = gps;
		this.dept = dept;
	}

	public final long getId() {
		return id;
	}

	public final int getTime() {
		return time;
	}

	public final String getName() {
		return name;
	}

	public final String getContent() {
		return content;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getLocalPath() {
		return localPath;
	}

	public final String getZanCount() {
		return zanCount;
	}

	public final void setZanCount(String zanCount) {
		this.zanCount = zanCount;
	}

	public final String getLikeStatus() {
		return likeStatus;
	}

	public final void setLikeStatus(String likeStatus) {
		this.likeStatus = likeStatus;
	}

	public final String getCommentCount() {
		return commentCount;
	}

	public final void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public final String getReadCount() {
		return readCount;
	}

	public final void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getDept() {
		return dept;
	}

	public final String getFollowState() {
		return followFlag;
	}

	public final void setFollowState(String followFlag) {
		this.followFlag = followFlag;
	}
}
