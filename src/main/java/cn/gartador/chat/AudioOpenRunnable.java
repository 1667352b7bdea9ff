/*
 * Posted by AudioDownloadThread once the file is saved: closes the progress dialog, then asks the
 * system to open the file with an app that handles audio data.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class AudioOpenRunnable implements Runnable {
	final AudioDownloadThread parent;
	private final File file;

	AudioOpenRunnable(AudioDownloadThread audiodownloadthread, File file) {
		parent = audiodownloadthread;
		this.file = file;
	}

	@Override
	public final void run() {
			// A failure to dismiss is swallowed so the player still launches.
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
