/*
 * Posted by JinMessageReceiver after a message reload. It writes the size of messageCache into
 * titleCome and hides that view when the cache is empty.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UnreadCountUpdater implements Runnable {
	final JinMessageReceiver receiver;


	public final void run() {
		if (receiver.activity.messageCache.size() > 0) {
			receiver.activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.titleCome.setVisibility(View.GONE);
		}
		receiver.activity.titleCome.setText(String
				.valueOf(receiver.activity.messageCache.size()));
	}

	UnreadCountUpdater(JinMessageReceiver receiver) {
		this.receiver = receiver;
	}
}
