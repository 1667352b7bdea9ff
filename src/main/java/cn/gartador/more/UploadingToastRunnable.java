/*
 * Runnable that shows a short toast telling the user that the upload is in progress and asking
 * them to wait.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadingToastRunnable implements Runnable {

	final offlinefileActivity activity;

	UploadingToastRunnable(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "上传中，请稍等...",
				Toast.LENGTH_SHORT).show();
	}
}
