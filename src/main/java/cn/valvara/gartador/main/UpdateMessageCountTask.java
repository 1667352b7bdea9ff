/*
 * Shows titleCome with the message count when there are messages and hides it when the list is
 * empty. The text is set in both cases, so it reads "0" while hidden.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UpdateMessageCountTask implements Runnable {
	final questLjActivity activity;

	UpdateMessageCountTask(questLjActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.messages.size() > 0) {
			activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			activity.titleCome.setVisibility(View.GONE);
		}
		activity.titleCome.setText(String.valueOf(activity.messages.size()));
	}
}
