/*
 * Posted by ItemDownloadThread once slot 0's status is set, so the adapter redraws that row on the
 * handler's thread.
 */
package cn.valvara.gartador.welcome;

final class FirstImageRefreshRunnable implements Runnable {
	final ItemDownloadThread thread;

	FirstImageRefreshRunnable(ItemDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.clickListener.setupRunnable.queryThread.host.activity.adapter.notifyDataSetChanged();
	}
}
