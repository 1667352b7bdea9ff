/*
 * Opens questFetchActivity without touching questDialog, since QuestSelectStartThread has already
 * posted DismissOnlyRunnable before it; posted when a stored quest's column 4 is 0.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class OpenFetchRunnable implements Runnable {
	OpenFetchRunnable(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		Intent intent = new Intent(this.owner.owner.selectActivity
				.getApplicationContext(), questFetchActivity.class);
		this.owner.owner.selectActivity.startActivity(intent);
	}
}
