/*
 * Closes questDialog and shows a toast saying the question bank is still setting questions; posted
 * when a fetch reply is neither OK nor timeout.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.widget.Toast;

final class FetchBusyToastRunnable implements Runnable {
	FetchBusyToastRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
		Log.d("quest", "1");
		Toast.makeText(
				this.owner.owner.selectActivity
						.getApplicationContext(), "题库正在出题中,请继续关注",
				Toast.LENGTH_SHORT).show();
	}
}
