/*
 * Posted by ItemDownloadThread once slot 1's status is set, so the adapter redraws that row on the
 * handler's thread.
 */
package cn.valvara.gartador.welcome;

final class SecondImageRefreshRunnable implements Runnable {
	final ItemDownloadThread thread;

	SecondImageRefreshRunnable(ItemDownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.clickListener.setupRunnable.queryThread.host.activity.adapter.notifyDataSetChanged();
	}
}
