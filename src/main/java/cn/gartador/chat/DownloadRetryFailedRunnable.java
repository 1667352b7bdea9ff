/*
 * Posted by AudioRetryDownloadThread when the re-downloaded file is missing or not a regular file:
 * closes the progress dialog, ignoring failures, and shows a failure toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class DownloadRetryFailedRunnable implements Runnable {
	final AudioRetryDownloadThread parent;

	DownloadRetryFailedRunnable(AudioRetryDownloadThread audioretrydownloadthread) {
		parent = audioretrydownloadthread;
	}

	@Override
	public final void run() {
			try {
				parent.parent.activity.progressDialog.dismiss();
			} catch (Exception e) {
			}
			Toast.makeText(
					parent.parent.activity.getApplicationContext(),
					"下载失败", Toast.LENGTH_SHORT).show();
	}
}
