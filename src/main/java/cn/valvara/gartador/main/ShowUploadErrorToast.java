/*
 * Posted by UploadThread2 when the decoded reply neither starts with "OK" nor equals "timeout";
 * shows a short connection-failed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowUploadErrorToast implements Runnable {
	final UploadThread2 uploadThread;

	ShowUploadErrorToast(UploadThread2 uploadThread) {
		this.uploadThread = uploadThread;
	}

	public final void run() {
		Toast.makeText(
				uploadThread.confirmListener.uploadListener.activity
						.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
	}
}
