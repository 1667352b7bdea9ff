/*
 * Posted by UploadThread2 when the upload or decoding throws; shows the same short
 * connection-failed toast used for other upload failures.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowUploadExceptionToast implements Runnable {
	final UploadThread2 uploadThread;

	ShowUploadExceptionToast(UploadThread2 uploadThread) {
		this.uploadThread = uploadThread;
	}

	public final void run() {
		Toast.makeText(
				uploadThread.confirmListener.uploadListener.activity
						.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
	}
}
