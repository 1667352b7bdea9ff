/*
 * Posted by DownloadImagesThread before its downloads start. It shows the layer layout and the
 * status list and hides the OK button until the downloads finish or fail.
 */
package cn.valvara.gartador.welcome;

import android.view.View;

final class ShowProgressTask implements Runnable {
	final DownloadImagesThread downloadThread;

	ShowProgressTask(DownloadImagesThread imgThread) {
		downloadThread = imgThread;
	}

	@Override
	public final void run() {
		downloadThread.queryThread.host.activity.layerLayout.setVisibility(View.VISIBLE);
		downloadThread.queryThread.host.activity.listView.setVisibility(View.VISIBLE);
		downloadThread.queryThread.host.activity.okButton.setVisibility(View.GONE);
	}
}
