/*
 * Click handler that forwards the activity and the clicked view to the static
 * questFetchActivity.togglePopup.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QuestMenuClickListener implements View.OnClickListener {
	final questFetchActivity activity;

	QuestMenuClickListener(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		questFetchActivity.togglePopup(activity, v);
	}
}
