/*
 * Updates the comeText badge after StatusReceiver2 reloads msgList. The badge is shown when the
 * list is non-empty and hidden otherwise.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class RefreshBadgeTask implements Runnable {

	RefreshBadgeTask(StatusReceiver2 receiver) {
		this.receiver = receiver;
	}

	public final void run() {
		if (receiver.activity.msgList.size() > 0) {
			receiver.activity.comeText.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.comeText.setVisibility(View.GONE);
		}
		// The text is set even when hidden, so three messages show "3" and an empty list leaves
		// "0".
		receiver.activity.comeText
				.setText(new StringBuilder().append(
						receiver.activity.msgList.size()).toString());
	}
	final StatusReceiver2 receiver;
}
