/*
 * DownloadImageThread posts this when a re-download of a missing local file throws. It dismisses
 * the progress dialog, ignoring any error from doing so, then shows a short download-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class DownloadErrorToast implements Runnable {
	final DownloadImageThread downloader;

	DownloadErrorToast(DownloadImageThread downloader) {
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
