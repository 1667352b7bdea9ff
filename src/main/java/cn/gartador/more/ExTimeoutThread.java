/*
 * Counts seconds in a background loop. After 60 one-second sleeps it posts ExTimeoutJumpTask to
 * the activity's handler once and ends.
 */
package cn.gartador.more;

import android.util.Log;

final class ExTimeoutThread extends Thread {
	final MoreExActivity activity;

	ExTimeoutThread(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void run() {
		int i = 1;
		int j = 0;
		while (i != 0) {
			try {
				Thread.sleep(1000L);
				i = j + 1;
				Log.d("TAG", "异地超时:" + i);
				// i equals the number of completed sleeps, so it first exceeds 59 on the 60th
				// pass, about 60 s after start.
				if (i > 59) {
					ExTimeoutThread.this.activity.handler
							.post(new ExTimeoutJumpTask(ExTimeoutThread.this));
					j = 0;
					i = 0;
					continue;
				}
				j = i;
				i = 1;
				continue;
			} catch (InterruptedException e) {
				// An interrupt stops the count and ends the thread without posting the jump.
				j = 0;
				i = 0;
			}
		}
	}
}
