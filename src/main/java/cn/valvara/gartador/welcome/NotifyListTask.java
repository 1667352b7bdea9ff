/*
 * Redraws the activity's list on the handler thread after DownloadItemThread has written a row
 * status into items.
 */
package cn.valvara.gartador.welcome;

final class NotifyListTask implements Runnable {
	final DownloadItemThread downloadThread;

	NotifyListTask(DownloadItemThread downt) {
		downloadThread = downt;
	}

	@Override
	public final void run() {
		downloadThread.clickListener.downloadThread.queryThread.host.activity.adapter.notifyDataSetChanged();
	}
}
