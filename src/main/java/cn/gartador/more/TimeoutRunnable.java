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
		// Only when threadIdle is false does the timeout open login and close this activity.
		// Otherwise it does nothing.
		if (!this.owner.activity.threadIdle) {
			intent = new Intent(ActivityNames.loginActivity);
			this.owner.activity.startActivity(intent);
			this.owner.activity.finish();
		}
	}
}
