/*
 * Closes questDialog, reached through the RetryFetchThread, QuestSelectStartThread and
 * QuestSelectStartClick chain, and shows the still-setting-questions toast when handleResult's
 * result is neither OK nor timeout.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.widget.Toast;

final class RetryBusyToastRunnable implements Runnable {
	RetryBusyToastRunnable(RetryFetchThread owner) {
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
		Log.d("quest", "2");
		Toast.makeText(
				this.owner.owner.owner.selectActivity
						.getApplicationContext(), "题库正在出题中,请继续关注",
				Toast.LENGTH_SHORT).show();
	}
}
