/*
 * Posted by StatusReceiver2 after offlineList is reloaded; sets titleComeText to the list size,
 * visible only when the list is non-empty, as BadgeUpdater does.
 */
package cn.gartador.more;

import android.view.View;

final class StatusRefreshTask implements Runnable {
	final StatusReceiver2 receiver;
	StatusRefreshTask(StatusReceiver2 receiver) {
		this.receiver = receiver;
	}
	@Override
	public final void run() {
		if (receiver.activity.offlineList.size() > 0) {
			receiver.activity.titleComeText.setVisibility(View.VISIBLE);
		} else {
			receiver.activity.titleComeText.setVisibility(View.GONE);
		}
		receiver.activity.titleComeText.setText(new StringBuilder().append(
				receiver.activity.offlineList.size()).toString());
	}
}
