/*
 * Posted by UploadThread when the upload fails without a timeout; shows a toast and refreshes the
 * owner's UI.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class UploadFailRunnable implements Runnable {
	final UploadThread task;
	
	UploadFailRunnable(UploadThread task) {
		this.task = task;
	}
	
	public final void run() {
		Toast.makeText(this.task.owner.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
		this.task.owner.refreshUI();
	}
}
