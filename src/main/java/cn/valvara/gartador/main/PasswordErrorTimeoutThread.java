/*
 * Counts one-second sleeps on a background thread and, on the sixtieth, posts
 * PasswordErrorRedirect to the activity's uiHandler and stops; an interrupt ends the count with no
 * redirect.
 */
package cn.valvara.gartador.main;

import android.util.Log;

final class PasswordErrorTimeoutThread extends Thread {
	final MCActivity activity;

	PasswordErrorTimeoutThread(MCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int isSleeping = 1;
		int time = 0;
		// Counts seconds; after 60 it posts the redirect once and stops
		while (true) {
			if (isSleeping == 0)
				return;
			try {
				Thread.sleep(1000L);
				int newTime = time + 1;

				Log.d("TAG", "密码错误超时:" + newTime);
				// newTime reaches 60 after sixty 1000 ms sleeps, about one minute; isSleeping set
				// to 0 ends the loop at its next check.
				if (newTime > 59) {
					this.activity.uiHandler.post(new PasswordErrorRedirect(this));
					isSleeping = 0;
					time = 0;
				} else
					time = newTime;
			} catch (InterruptedException e) {
				isSleeping = 0;
				time = 0;
			}
		}
	}
}
