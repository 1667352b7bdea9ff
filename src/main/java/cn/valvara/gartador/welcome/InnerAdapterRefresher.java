/*
 * Tells the activity's list adapter, reached through the given DownloadImagesThread's query
 * thread, that its data changed.
 */
package cn.valvara.gartador.welcome;

final class InnerAdapterRefresher implements Runnable {
	final DownloadImagesThread thread;

	InnerAdapterRefresher(DownloadImagesThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.queryThread.host.activity.adapter.notifyDataSetChanged();
	}
}
