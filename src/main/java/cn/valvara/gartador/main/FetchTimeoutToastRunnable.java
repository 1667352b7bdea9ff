/*
 * Closes questDialog and shows a connection-timeout toast; posted when the decoded reply is
 * exactly "timeout".
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchTimeoutToastRunnable implements Runnable {
	FetchTimeoutToastRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		// Ignoring dismiss failures keeps the toast from being skipped.
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
		Toast.makeText(this.owner.owner.selectActivity.getApplicationContext(),
				"连接超时,请检查网络", Toast.LENGTH_SHORT).show();
	}
}
