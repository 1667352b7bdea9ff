/*
 * Background countdown for the activity. It sleeps in one-second steps and, when the count runs
 * out, posts JinTimeoutRunnable to the activity handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class JinTimeoutThread extends Thread {
	final JinActivity activity;

	JinTimeoutThread(final JinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {

		boolean condition = true;

		int count = 0;

		while (condition) {

			try {
				Thread.sleep(1000L);
				count = count + 1;

				Log.d("TAG", "异地超时:" + count);
				// The count reaches 60 after the 60th sleep, about 60 s, which posts once and ends
				// the loop. An interrupt during sleep ends the loop without posting.
				if (count > 59) {

					activity.handler.post(new JinTimeoutRunnable(this));
					// 退出超时
					condition = false;

					// 计数归零
					count = 0;
				}
			} catch (InterruptedException ex) {
				condition = false;
				// 计数归零
				count = 0;
			}
		}

	}

}
