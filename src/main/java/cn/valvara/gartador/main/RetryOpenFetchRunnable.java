/*
 * Closes the questDialog shown before RetryFetchThread started and opens questFetchActivity;
 * posted when handleResult's result starts with "OK|".
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class RetryOpenFetchRunnable implements Runnable {
	RetryOpenFetchRunnable(RetryFetchThread owner) {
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
		// Reached even if dismiss threw, because that exception is swallowed.
		Intent intent = new Intent(
				this.owner.owner.owner.selectActivity
						.getApplicationContext(),
				questFetchActivity.class);
		this.owner.owner.owner.selectActivity.startActivity(intent);
	}
}
