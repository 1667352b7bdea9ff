/*
 * Runnable that shows a short "upload in progress, please wait" toast using the activity's
 * application context.
 */
package cn.gartador.more;

import android.widget.Toast;

final class UploadBusyToastRunnable implements Runnable {
	final cofflinefileActivity activity;
	UploadBusyToastRunnable(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(),
				"上传中，请稍等...", Toast.LENGTH_SHORT).show();
	}
}
