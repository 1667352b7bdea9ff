/*
 * Notifies the activity's list adapter, reached through the given DownloadImagesThread's query
 * thread, so the list redraws.
 */
package cn.valvara.gartador.welcome;

final class OuterAdapterRefresher implements Runnable {
	final DownloadImagesThread thread;

	OuterAdapterRefresher(DownloadImagesThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.queryThread.host.activity.adapter.notifyDataSetChanged();
	}
}
