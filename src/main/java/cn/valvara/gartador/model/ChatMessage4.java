package cn.valvara.gartador.model;

/**
 * Team blog author: head picture, vest name, sex, whether the user follows them ("ok"/"no"),
 * counts of posts, ups and fans; id (-1 for the user himself) and signature ("paper") are set
 * afterwards.
 */
public final class ChatMessage4 {
	private String head;
	private String vest;
	private String sex;
	private String followState;
	private int wyCount;
	private int upCount;
	private int fansCount;
	private long id;
	private String paper;

	public ChatMessage4(String head, String vest, String sex, String followState, int wyCount, int upCount,
			int fansCount) {
		this.head = head;
		this.vest = vest;
		this.sex = sex;
		this.followState = followState;
		this.wyCount = wyCount;
		this.upCount = upCount;
		this.fansCount = fansCount;
	}

	public final String getHead() {
		return head;
	}

	public final String getVest() {
		return vest;
	}

	public final String getSex() {
		return sex;
	}

	public final String getFollowState() {
		return followState;
	}

	public final void setFollowState(String followState) {
		this.followState = followState;
	}

	public final int getWyCount() {
		return wyCount;
	}

	public final int getUpCount() {
		return upCount;
	}

	public final int getFansCount() {
		return fansCount;
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final String getPaper() {
		return paper;
	}

	public final void setPaper(String paper) {
		this.paper = paper;
	}

	/** Vest name followed by the signature in brackets when there is one. */
	public final String getDisplayText() {
		return paper != null && paper.length() > 0 ? vest + "(" + paper + ")" : vest;
	}
}
