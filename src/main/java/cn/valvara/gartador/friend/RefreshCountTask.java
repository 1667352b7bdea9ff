/*
 * Shows comeText when msgList is non-empty and hides it when empty. The text is always set, so
 * zero messages leave "0" on a hidden view.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class RefreshCountTask implements Runnable {
	RefreshCountTask(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.msgList.size() > 0) {
			activity.comeText.setVisibility(View.VISIBLE);
		} else {
			activity.comeText.setVisibility(View.GONE);
		}
		activity.comeText.setText(new StringBuilder().append(
				activity.msgList.size()).toString());

	}
	final GRgetActivity activity;
}
