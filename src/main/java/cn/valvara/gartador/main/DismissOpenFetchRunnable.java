/*
 * Closes questDialog and then opens questFetchActivity; QuestSelectStartThread posts it after a
 * fetched quest has been stored.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class DismissOpenFetchRunnable implements Runnable {
	DismissOpenFetchRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		try {
			this.owner.owner.selectActivity.questDialog.dismiss();
		} catch (Exception e) {
		}
		// Reached even when dismiss throws, since that exception is swallowed.
		Intent intent = new Intent(this.owner.owner.selectActivity
				.getApplicationContext(), questFetchActivity.class);
		this.owner.owner.selectActivity.startActivity(intent);
	}
}
