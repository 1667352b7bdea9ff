/*
 * UI-thread task posted when the decoded upload reply equals "timeout". It shows the same short
 * send-failed toast as the other failure paths.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendTimeoutRunnable implements Runnable {
	final SendInfoThread owner;

	SendTimeoutRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"发送失败" , Toast.LENGTH_SHORT).show();
	}
}
