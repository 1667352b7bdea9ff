/*
 * Runs on TeamStyleActivity's handler after the records reload: it shows the titleCome badge only
 * when records is non-empty and sets the badge text to the record count.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UnreadCountUpdater2 implements Runnable {
	final MsgStatusReceiver receiver;

	UnreadCountUpdater2(MsgStatusReceiver receiver_) {
		receiver = receiver_;
	}

	@Override
	public final void run() {
		if (receiver.activity.records.size() > 0) {
			receiver.activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.titleCome.setVisibility(View.GONE);
		}
		receiver.activity.titleCome.setText(receiver.activity.records.size() + "");
	}
}
