/*
 * Background thread used when a stored audio path is missing or empty: it downloads the bytes
 * again and saves them under the same file name. It then posts AudioRetryOpenRunnable if a regular
 * file results, DownloadRetryFailedRunnable if not, or DismissAndToastFailure when anything
 * throws.
 */
package cn.gartador.chat;

import android.util.Log;

import java.io.File;

import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

final class AudioRetryDownloadThread extends Thread {
	final ItemClickListener parent;
	private final String url;
	private final String fileName;

	AudioRetryDownloadThread(ItemClickListener itemclicklistener, String url, String fileName) {
		super();
		parent = itemclicklistener;
		this.url = url;
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		try {
			byte data[] = ServiceClient
					.downloadBytes(url);

			File file = publicActivity.saveBytesToFile(data,
					fileName);
			if (file.exists() && file.isFile()) {
				// The outcome goes through the handler so the dialog and activity calls run there
				// rather than on this thread.
				parent.activity.handler.post(new AudioRetryOpenRunnable(this, file));
			} else {
				parent.activity.handler.post(new DownloadRetryFailedRunnable(this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			AppConfig.writeErrorLog("error",
					e.getStackTrace(), e.toString());
			parent.activity.handler.post(new DismissAndToastFailure(this));
		}
	}
}
