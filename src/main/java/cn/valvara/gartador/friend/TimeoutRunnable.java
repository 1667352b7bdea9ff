/*
 * Runs on the activity handler once TimeoutThread's 60 seconds pass. Unless threadPending is set,
 * it opens the login activity and finishes this one.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 类TimeoutRunnable.java的实现描述：超时的跳转类
 */
final class TimeoutRunnable implements Runnable {
	TimeoutRunnable(TimeoutThread timeoutThread) {
		this.timeoutThread = timeoutThread;
	}

	@Override
	public final void run() {
		// 如果对话框没有显示,则跳转
		if(!this.timeoutThread.activity.threadPending) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			this.timeoutThread.activity.startActivity(intent);
			this.timeoutThread.activity.finish();
		}
	}
	final TimeoutThread timeoutThread;
}
