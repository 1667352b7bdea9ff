/*
 * Posted by RefreshThread2 when pageItems is non-empty: hides the bgText placeholder and shows the
 * list view on the UI thread.
 */
package cn.gartador.more;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
	final RefreshThread2 thread;

	public final void run() {
		thread.activity.bgText.setVisibility(View.GONE);
		thread.activity.listView.setVisibility(View.VISIBLE);
	}

	HideLoadingRunnable(RefreshThread2 thread) {
		this.thread = thread;
	}
}
