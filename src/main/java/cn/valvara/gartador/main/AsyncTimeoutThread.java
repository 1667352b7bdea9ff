/*
 * Counts one-second sleeps on a background thread and, on the sixtieth, posts TimeoutRedirect to
 * the activity's uiHandler and stops; an interrupt ends the count with no redirect.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class AsyncTimeoutThread extends Thread {
	final MCActivity activity;

	AsyncTimeoutThread(MCActivity mCActivity) {
		this.activity = mCActivity;
	}

	@Override
	public final void run() {
		int i = 1;
		int j = 0;
		// Counts seconds; after 60 it posts the redirect once and stops
		while (true) {
			if (i == 0)
				return;
			try {
				Thread.sleep(1000L);
				int k = j + 1;
				Log.d("TAG", "异地超时:" + k);
				// k reaches 60 after sixty 1000 ms sleeps, about one minute.
				if (k > 59) {
					this.activity.uiHandler.post(new TimeoutRedirect(this));
					i = 0;
					j = 0;
				} else
					j = k;
			} catch (InterruptedException e) {
				i = 0;
				j = 0;
			}
		}

	}
}
