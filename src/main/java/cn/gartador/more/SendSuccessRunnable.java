/*
 * UI-thread task for an upload reply starting with OK. It shows a short success toast, then
 * finishes the send activity, which closes the form.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SendSuccessRunnable implements Runnable {
	final SendInfoThread owner;

	SendSuccessRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"发送成功" , Toast.LENGTH_SHORT).show();
		this.owner.owner.activity.finish();
	}
}
