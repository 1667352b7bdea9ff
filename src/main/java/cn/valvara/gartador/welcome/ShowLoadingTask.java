/*
 * Posted when a retry leaves either file not OK; makes the activity's OK button visible again on
 * the handler thread, after RefreshListTask hid it.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class ShowLoadingTask implements Runnable {
	final DownloadItemThread downloadThread;

	ShowLoadingTask(DownloadItemThread downt) {
		downloadThread = downt;
	}

	@Override
	public final void run() {
		downloadThread.clickListener.downloadThread.queryThread.host.activity.okButton.setVisibility(View.VISIBLE);
	}
}
