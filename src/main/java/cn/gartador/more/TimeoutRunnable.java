package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable implements Runnable {
	final TimeoutThread2 owner;

	TimeoutRunnable(TimeoutThread2 timeoutThread2){
		owner = timeoutThread2;
	}

	@Override
	public final void run() {
		Intent intent;
		boolean dialogStatus = this.owner.activity.threadIdle;
		// Only when threadIdle is false does the timeout open login and close this activity.
		// Otherwise it does nothing.
		if (!dialogStatus) {
			intent = new Intent(ActivityNames.loginActivity);
			this.owner.activity.startActivity(intent);
			this.owner.activity.finish();
		}
	}
}
