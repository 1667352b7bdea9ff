package cn.valvara.gartador.model;

/**
 * Microblog post shown by WBActivity: id, author, text, time, picture address ("无图片" when none)
 * and the local picture path once downloaded.
 */
public final class WeiboItem {
	private long opId;
	private String authorName;
	private String content;
	private int time;
	private String downloadUrl;
	private String imagePath;

	public WeiboItem(long opId, String authorName, String content, int time, String downloadUrl,
			String imagePath) {
		this.opId = opId;
		this.authorName = authorName;
		this.content = content;
		this.time = time;
		this.downloadUrl = downloadUrl;
		this.imagePath = imagePath;
	}

	public final long getOpId() {
		return opId;
	}

	public final String getAuthorName() {
		return authorName;
	}

	public final String getContent() {
		return content;
	}

	public final int getTime() {
		return time;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getImagePath() {
		return imagePath;
	}
}
