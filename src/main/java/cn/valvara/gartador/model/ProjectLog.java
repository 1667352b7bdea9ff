package cn.valvara.gartador.model;

/**
 * Project log record ("GetJob" reply fields 0, 3, 2, 4, 1, 5): id, title, date, owner, the reply
 * text, the raw member list "1(A),2(B)," and the member names "A,B,".
 */
public final class ProjectLog {
	private String id;
	private String title;
	private String date;
	private String owner;
	private String replies;
	private String members;
	private String memberNames;

	public ProjectLog(String id, String title, String date, String owner, String replies, String members,
			String memberNames) {
		this.id = id;
		this.title = title;
		this.date = date;
		this.owner = owner;
		this.replies = replies;
		this.members = members;
		this.memberNames = memberNames;
	}

	/**
	 * Takes one record of the "GetJobCont" reply, in the same "~~" layout as the list: a record
	 * with the reply text (field 1) replaces the text, and one with a title (field 3) the title.
	 */
	public final void update(String record) {
		String[] fields = record.split("~~", -1);
		if (fields.length > 1) {
			replies = fields[1];
		} else {
			replies = record;
		}
		if (fields.length > 3) {
			title = fields[3];
		}
	}

	public final String getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getDate() {
		return date;
	}

	public final String getOwner() {
		return owner;
	}

	public final String getReplies() {
		return replies;
	}

	public final void setReplies(String replies) {
		this.replies = replies;
	}

	public final String getMemberNames() {
		return memberNames;
	}
}
