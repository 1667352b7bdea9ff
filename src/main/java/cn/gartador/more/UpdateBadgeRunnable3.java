/*
 * Posted by StatusReceiver3 after cachedFiles is reloaded; it shows the badge with the list size
 * when the list is non-empty and hides the badge when it is empty.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateBadgeRunnable3 implements Runnable {

	final StatusReceiver3 receiver;

	UpdateBadgeRunnable3(StatusReceiver3 StatusReceiver3) {
		receiver = StatusReceiver3;
	}

	public final void run() {
		if (receiver.activity.cachedFiles.size() > 0)
			receiver.activity.titleComeView.setVisibility(View.VISIBLE);
		else
			receiver.activity.titleComeView.setVisibility(View.GONE);
		receiver.activity.titleComeView.setText((new StringBuilder()).append(
				receiver.activity.cachedFiles.size()).toString());
	}
}
