/*
 * Makes the activity's button visible; the activity is reached through the given
 * DownloadImagesThread's query thread.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class ShowProgressRunnable implements Runnable {
	final DownloadImagesThread thread;

	ShowProgressRunnable(DownloadImagesThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.queryThread.host.activity.okButton.setVisibility(View.VISIBLE);
	}
}
