/*
 * Closes questDialog and shows a plain connection-timeout toast; RetryFetchThread posts it when
 * handleResult returns exactly "timeout".
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class RetryTimeoutToastRunnable implements Runnable {
	RetryTimeoutToastRunnable(RetryFetchThread owner) {
		this.owner = owner;
	}

	final RetryFetchThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.owner.selectActivity.questDialog
					.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(
				this.owner.owner.owner.selectActivity
						.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
