/*
 * Posted by JinTimeoutThread when its count runs out. Unless loginDialogPending is set, it starts
 * the login activity and finishes the current one; otherwise it does nothing.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class JinTimeoutRunnable implements Runnable {
	private final JinTimeoutThread thread;

	JinTimeoutRunnable(final JinTimeoutThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		if (!thread.activity.loginDialogPending) {
			Intent intent = new Intent(ActivityNames.loginActivity);

			// 开始登录Activity
			thread.activity.startActivity(intent);
			// 销毁当前Activity
			thread.activity.finish();
		}

	}
}
