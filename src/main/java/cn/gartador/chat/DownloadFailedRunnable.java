/*
 * Posted by AudioDownloadThread when no regular file exists after saving: closes the progress
 * dialog, ignoring failures, and shows the same short failure toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class DownloadFailedRunnable implements Runnable {
	final AudioDownloadThread parent;

	DownloadFailedRunnable(AudioDownloadThread audiodownloadthread) {
		parent = audiodownloadthread;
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
