/*
 * Posted by FileDownloadThread when the two rows are not both "OK" after a retry; it makes the
 * activity's button visible again.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class ShowRetryRunnable implements Runnable {
	final FileDownloadThread downloadThread;

	ShowRetryRunnable(FileDownloadThread downloadThread) {
		this.downloadThread = downloadThread;
	}

	@Override
	public final void run() {
		downloadThread.listener.thread.clickListener.setupRunnable.queryThread.host.activity.okButton
				.setVisibility(View.VISIBLE);
	}
}
