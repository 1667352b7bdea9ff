package cn.valvara.gartador.model;

/**
 * Member row of the business circle: id, nickname, job, head picture, phone (sender id),
 * department, content, accept flag, supply/demand type (0 none, 1 to 4) and a spare value.
 */
public final class ChatMessage3 {
	private int id;
	private String nickname;
	private String job;
	private String faceId;
	private String senderId;
	private String department;
	private String content;
	private String acceptFlag;
	private String type;
	private String extra;

	public ChatMessage3(int id, String nickname, String job, String faceId, String senderId, String department,
			String content, String acceptFlag, String type, String extra) {
		this.id = id;
		this.nickname = nickname;
		this.job = job;
		this.faceId = faceId;
		this.senderId = senderId;
		this.department = department;
		this.content = content;
		this.acceptFlag = acceptFlag;
		this.type = type;
		this.extra = extra;
	}

	public final int getId() {
		return id;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getJob() {
		return job;
	}

	public final String getFaceId() {
		return faceId;
	}

	public final String getSenderId() {
		return senderId;
	}

	public final String getDepartment() {
		return department;
	}

	public final String getContent() {
		return content;
	}

	/** Non-numeric or empty text counts as 0. */
	public final int getAcceptFlag() {
		try {
			return Integer.parseInt(acceptFlag);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Non-numeric or empty text counts as 0 (no supply or demand). */
	public final int getType() {
		try {
			return Integer.parseInt(type);
		} catch (Exception e) {
			return 0;
		}
	}
}
