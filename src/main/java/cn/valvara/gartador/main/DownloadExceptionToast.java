/*
 * DownloadImageThread posts this when the first download of a not-yet-downloaded image throws. It
 * dismisses the progress dialog, ignoring errors, then shows a short failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class DownloadExceptionToast implements Runnable {
	final DownloadImageThread downloader;

	DownloadExceptionToast(DownloadImageThread downloader) {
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
