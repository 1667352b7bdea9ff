/*
 * UI-thread task posted when submitBusiness returns null for the upload. It shows a short
 * send-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendNoResponseRunnable implements Runnable {
	final SendInfoThread owner;

	SendNoResponseRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"发送失败" , Toast.LENGTH_SHORT).show();
	}
}
