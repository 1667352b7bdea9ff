/*
 * Runnable for the main handler that shows a short connection-failed toast, the same text as the
 * error and exception cases.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowUploadNoResponseToast implements Runnable {
	final UploadThread2 uploadThread;

	ShowUploadNoResponseToast(UploadThread2 uploadThread) {
		this.uploadThread = uploadThread;
	}

	public final void run() {
		// Posted when syncPhoneData returns null.
		Toast.makeText(
				uploadThread.confirmListener.uploadListener.activity
						.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
	}
}
