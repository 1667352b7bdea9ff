/*
 * Counter thread that sleeps one second per loop and, on the 60th tick, posts one
 * TimeoutExitRunnable2 to the activity's checker and stops; an interrupt during the sleep ends the
 * loop without posting anything.
 */
package cn.gartador.more;

import android.util.Log;

//计时线程处理异地访问连接超时退出
final class TimeoutWatcherThread extends Thread {
	final WFinfoActivity activity;

	TimeoutWatcherThread(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void run() {
		boolean isRun = true;
		int time = 0;
		while (isRun) {
			try {
				Thread.sleep(1000L);
				time++;
				Log.d("TAG", "异地超时:" + time);
				// time is incremented before this test, so the post happens when time reaches 60,
				// about 60 seconds after start.
				if (time > 59) {
					isRun = false;
					time = 0;
					activity.checker.post(new TimeoutExitRunnable2(this));
				}
			} catch (InterruptedException e) {
				isRun = false;
			}
		}
	}
}
