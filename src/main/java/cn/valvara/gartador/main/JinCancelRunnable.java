/*
 * Runs on the activity handler after the cancel button. It calls resetFirstStart, waits 200 ms and
 * interrupts the given thread, then starts the login activity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class JinCancelRunnable implements Runnable {
	private final JinCancelClickListener listener;
	private final Thread thread;

	JinCancelRunnable(final JinCancelClickListener listener,
			final Thread thread) {
		this.listener = listener;
		this.thread = thread;
	}

	@Override
	public final void run() {
		JinActivity.resetFirstStart(listener.activity);
		// 停止当前计时的线程
		try {
			// This sleep blocks the handler's thread. If it is interrupted, the trace is printed
			// and interrupt is skipped, but the login activity still starts.
			Thread.sleep(200L);

			thread.interrupt();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}

		Intent intent = new Intent(ActivityNames.loginActivity);
		// 开始登录Activity
		listener.activity.startActivity(intent);
		// 销毁当前Activity
		listener.activity.finish();
	}
}
