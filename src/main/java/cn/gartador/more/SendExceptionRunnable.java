/*
 * UI-thread task that SendInfoThread posts when the upload throws. It shows a short send-failed
 * toast on the send activity's context.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendExceptionRunnable implements Runnable {
	final SendInfoThread owner;

	SendExceptionRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"发送失败" , Toast.LENGTH_SHORT).show();
	}
}
