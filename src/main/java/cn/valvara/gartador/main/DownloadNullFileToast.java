/*
 * DownloadImageThread posts this when the first download returns null. It dismisses the progress
 * dialog, ignoring any error from that, then shows a short download-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class DownloadNullFileToast implements Runnable {
	final DownloadImageThread downloader;

	DownloadNullFileToast(DownloadImageThread downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		try {
			downloader.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(downloader.activity.getApplicationContext(), "下载失败",
				Toast.LENGTH_SHORT).show();
	}
}
