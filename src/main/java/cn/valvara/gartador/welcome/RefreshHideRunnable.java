/*
 * Posted when a row is tapped for retry: it redraws the list so the row's new "down" status shows,
 * and hides the activity's button while the download runs.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class RefreshHideRunnable implements Runnable {
	final RetryClickListener listener;

	RefreshHideRunnable(RetryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.thread.clickListener.setupRunnable.queryThread.host.activity.adapter.notifyDataSetChanged();
		listener.thread.clickListener.setupRunnable.queryThread.host.activity.okButton.setVisibility(View.GONE);
	}
}
