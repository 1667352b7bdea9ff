/*
 * UI-thread task posted when the decoded reply neither starts with OK nor equals "timeout". It
 * shows a short send-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendFailedRunnable implements Runnable {
	final SendInfoThread owner;

	SendFailedRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"发送失败" , Toast.LENGTH_SHORT).show();
	}
}
