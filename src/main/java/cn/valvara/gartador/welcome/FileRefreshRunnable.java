/*
 * Run on the activity's handler after a retried download; it notifies the list adapter so the row
 * shows its new OK or ERROR state.
 */
package cn.valvara.gartador.welcome;

final class FileRefreshRunnable implements Runnable {
	final FileDownloadThread downloadThread;

	FileRefreshRunnable(FileDownloadThread downloadThread) {
		this.downloadThread = downloadThread;
	}

	@Override
	public final void run() {
		downloadThread.listener.thread.clickListener.setupRunnable.queryThread.host.activity.adapter
				.notifyDataSetChanged();
	}
}
