/*
 * Does the same badge update as RefreshCountTask. comeText becomes visible showing msgList's size,
 * such as "2", or is hidden when that size is 0.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class UpdateCountTask implements Runnable {
	UpdateCountTask(GRgetActivity activity) {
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
