/*
 * Background thread that downloads an audio file's bytes from a URL and writes them to disk under
 * the given file name. It then posts a result to the activity's handler: AudioOpenRunnable when a
 * regular file exists, DownloadFailedRunnable when none does, or DownloadErrorRunnable on any
 * exception.
 */
package cn.gartador.chat;

import android.util.Log;

import java.io.File;

import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.util.AppConfig;

final class AudioDownloadThread extends Thread {
	final ItemClickListener parent;
	private final String url;
	private final String fileName;

	AudioDownloadThread(ItemClickListener itemclicklistener, String url, String fileName) {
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
			// The result is posted as a runnable so that the dialog and activity work runs on the
			// handler's thread, not on this one.
			if (file.exists() && file.isFile()) {
				parent.activity.handler.post(new AudioOpenRunnable(this, file));
			} else {
				parent.activity.handler.post(new DownloadFailedRunnable(this));
			}
		} catch (Exception e) {
			Log.e("error", "err", e);
			AppConfig.writeErrorLog("error",
					e.getStackTrace(), e.toString());
			parent.activity.handler.post(new DownloadErrorRunnable(this));
		}
	}
}
