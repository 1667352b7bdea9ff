/*
 * DownloadImageThread posts this when the first download returns a path that is not an existing
 * regular file. It dismisses the progress dialog, ignoring errors, and shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class DownloadFailToast implements Runnable {
	final DownloadImageThread downloader;

	DownloadFailToast(DownloadImageThread downloader) {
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
