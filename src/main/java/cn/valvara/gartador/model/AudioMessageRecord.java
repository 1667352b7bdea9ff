package cn.valvara.gartador.model;

/**
 * A recorded voice message waiting in ReceiveMessage.deliveredMessages to be uploaded: who sends
 * it (account), to which chat (subject, target), the local file, and the service it goes through
 * (remark). mid is the message id the upload is reported under.
 */
public final class AudioMessageRecord {
	private String account;
	private String subject;
	private String target;
	private String filePath;
	private String remark;
	private String mid;

	public AudioMessageRecord(String account, String subject, String target, String filePath, String remark) {
		this.account = account;
		this.subject = subject;
		this.target = target;
		this.filePath = filePath;
		this.remark = remark;
	}

	public final String getAccount() {
		return account;
	}

	public final String getSubject() {
		return subject;
	}

	public final String getTarget() {
		return target;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final String getRemark() {
		return remark;
	}

	public final String getMid() {
		return mid;
	}

	public final void setMid(String mid) {
		this.mid = mid;
	}
}
