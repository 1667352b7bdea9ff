package cn.valvara.gartador.model;

/**
 * Quiz question as stored in the quests table: id, question text, picture address ("无图片" when
 * none), local picture path ("未下载" until fetched), options A to D, the right answer, start time,
 * state (0 new, 1 right, 2 wrong, 3 done), long-time flag, removed options and tip ("0" when not
 * used).
 */
public final class ImageInfo {
	private String id;
	private String content;
	private String imageFlag;
	private String imagePath;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private String answer;
	private long startTime;
	private int state;
	private int longTime;
	private String removedOptions;
	private String tip;

	public ImageInfo(String id, String content, String imageFlag, String imagePath, String optionA,
			String optionB, String optionC, String optionD, String answer, long startTime, int state,
			int longTime, String removedOptions, String tip) {
		this.id = id;
		this.content = content;
		this.imageFlag = imageFlag;
		this.imagePath = imagePath;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.answer = answer;
		this.startTime = startTime;
		this.state = state;
		this.longTime = longTime;
		this.removedOptions = removedOptions;
		this.tip = tip;
	}

	public final String getId() {
		return id;
	}

	public final String getContent() {
		return content;
	}

	public final String getImageFlag() {
		return imageFlag;
	}

	public final String getImagePath() {
		return imagePath;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public final String getOptionA() {
		return optionA;
	}

	public final String getOptionB() {
		return optionB;
	}

	public final String getOptionC() {
		return optionC;
	}

	public final String getOptionD() {
		return optionD;
	}

	public final String getAnswer() {
		return answer;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getLongTime() {
		return longTime;
	}

	public final String getRemovedOptions() {
		return removedOptions;
	}

	public final String getTip() {
		return tip;
	}

	public final void setTip(String tip) {
		this.tip = tip;
	}

	public final void setRemovedOptions(String removedOptions) {
		this.removedOptions = removedOptions;
	}

	/** The long-time lifeline was granted for this question. */
	public final void markGiftUsed() {
		this.longTime = 1;
	}
}
