/*
 * Runnable for the main handler that shows a short connection-timeout toast, the only upload
 * failure with its own message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowUploadTimeoutToast implements Runnable {
	final UploadThread2 uploadThread;

	ShowUploadTimeoutToast(UploadThread2 uploadThread) {
		this.uploadThread = uploadThread;
	}

	public final void run() {
		// Posted when the decoded reply is "timeout".
		Toast.makeText(
				uploadThread.confirmListener.uploadListener.activity
						.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
	}
}
