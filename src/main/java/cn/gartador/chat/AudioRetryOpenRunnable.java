/*
 * Posted by AudioRetryDownloadThread after a successful re-download: closes the progress dialog,
 * ignoring any failure, then opens the saved file with an app that handles audio data.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class AudioRetryOpenRunnable implements Runnable {
	final AudioRetryDownloadThread parent;
	private final File file;

	AudioRetryOpenRunnable(AudioRetryDownloadThread audioretrydownloadthread, File file) {
		parent = audioretrydownloadthread;
		this.file = file;
	}

	@Override
	public final void run() {
			try {
				parent.parent.activity.progressDialog.dismiss();
			} catch (Exception e) {
			}
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(Uri.fromFile(file),
					"audio/*");
			parent.parent.activity.startActivity(it);
	}
}
