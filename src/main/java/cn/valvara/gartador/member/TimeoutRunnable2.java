/*
 * Posted by TimeoutThread when its countdown ends. It opens the login activity and finishes
 * LinShiActivity only when dialogFlag is false; while the flag is set, it does nothing.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable2 implements Runnable {
	final TimeoutThread thread;

	TimeoutRunnable2(TimeoutThread timeoutThread) {
		this.thread = timeoutThread;
	}

	@Override
	public final void run() {
		if (!this.thread.activity.dialogFlag) {
			Intent intent = new Intent(
					ActivityNames.loginActivity);
			this.thread.activity.startActivity(intent);
			this.thread.activity.finish();
		}
	}
}
