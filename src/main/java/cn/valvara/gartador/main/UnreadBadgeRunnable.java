/*
 * Syncs the count badge with the activity's messages list, showing it with the count when the list
 * is non-empty and hiding it when empty; it does the same as MessageBadgeRunnable but holds the
 * activity directly.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UnreadBadgeRunnable implements Runnable {
	final questLjActivity activity;

	UnreadBadgeRunnable(questLjActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (this.activity.messages.size() > 0) {
			this.activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			this.activity.titleCome.setVisibility(View.GONE);
		}
		this.activity.titleCome.setText(new StringBuilder(String.valueOf(this.activity.messages.size())).toString());
	}
}
