/*
 * Posted by UploadThread on success; calls sendMsgLt2Openacs(true) before the toast and the
 * owner's UI refresh.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class UploadSuccessRunnable implements Runnable {

	final UploadThread task;
	
	UploadSuccessRunnable(UploadThread task) {
		this.task = task;
	}
	
	public final void run() {
		this.task.owner.sendMsgLt2Openacs(true);
		Toast.makeText(this.task.owner.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
		this.task.owner.refreshUI();
	}
}
