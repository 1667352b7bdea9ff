/*
 * Posted by ItemDownloadThread once an entry has two file names: it makes the layer layout and the
 * status list visible and hides the button while the downloads run.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class ShowListRunnable implements Runnable {
	final ItemDownloadThread thread;

	ShowListRunnable(ItemDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.clickListener.setupRunnable.queryThread.host.activity.layerLayout.setVisibility(View.VISIBLE);
		thread.clickListener.setupRunnable.queryThread.host.activity.listView.setVisibility(View.VISIBLE);
		thread.clickListener.setupRunnable.queryThread.host.activity.okButton.setVisibility(View.GONE);
	}
}
