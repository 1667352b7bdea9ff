package cn.valvara.gartador.friend;

final class RefreshCountTask implements Runnable {
	RefreshCountTask(GRgetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same badge rule as UpdateCountTask: visible only for a non-empty msgList, with the text
	 * always set to its size.
	 */
	public final void run() {
		if (activity.msgList.size() > 0) {
			activity.comeText.setVisibility(0);
		} else {
			activity.comeText.setVisibility(8);
		}
		activity.comeText.setText(new StringBuilder().append(
				activity.msgList.size()).toString());

	}
	final GRgetActivity activity;
}
