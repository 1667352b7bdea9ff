/*
 * Closes questDialog and shows the fetch-failed toast; RetryFetchThread posts it when its request,
 * decoding or handleResult throws.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class RetryErrorToastRunnable implements Runnable {
	RetryErrorToastRunnable(RetryFetchThread owner) {
		this.owner = owner;
	}

	final RetryFetchThread owner;

	@Override
	public final void run() {
		// Dismiss errors are ignored so the toast still appears.
		try {
			this.owner.owner.owner.selectActivity.questDialog
					.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(
				this.owner.owner.owner.selectActivity
						.getApplicationContext(),
						"获取题目失败,请稍后重试或者检查网络",
				Toast.LENGTH_SHORT).show();
	}
}
