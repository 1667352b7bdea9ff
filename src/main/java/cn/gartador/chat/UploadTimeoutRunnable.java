/*
 * Posted by UploadThread when the upload reply contains timeout; shows a toast and refreshes the
 * owner's UI.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class UploadTimeoutRunnable implements Runnable {
	final UploadThread task;
	
	UploadTimeoutRunnable(UploadThread task) {
		this.task = task;
	}
	
	public final void run() {
		Toast.makeText(this.task.owner.getApplicationContext(), "发送超时", Toast.LENGTH_SHORT).show();
		this.task.owner.refreshUI();
	}
}
