/*
 * Posted by AudioDownloadThread when the download throws: closes the progress dialog, ignoring any
 * failure doing so, and shows a short failure toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class DownloadErrorRunnable implements Runnable {
	final AudioDownloadThread parent;

	DownloadErrorRunnable(AudioDownloadThread audiodownloadthread) {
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
