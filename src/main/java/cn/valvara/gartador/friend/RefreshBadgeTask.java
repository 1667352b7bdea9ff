package cn.valvara.gartador.friend;

/**
 * Same badge rule as UpdateCountTask, reached through the receiver's activity.
 */
final class RefreshBadgeTask implements Runnable {

	RefreshBadgeTask(StatusReceiver2 statusreceiver2) {
		receiver = statusreceiver2;
	}

	public final void run() {
		if (receiver.activity.msgList.size() > 0) {
			receiver.activity.comeText.setVisibility(0);
		} else {
			receiver.activity.comeText.setVisibility(8);
		}
		receiver.activity.comeText
				.setText(new StringBuilder().append(
						receiver.activity.msgList.size()).toString());
	}
	final StatusReceiver2 receiver;
}
