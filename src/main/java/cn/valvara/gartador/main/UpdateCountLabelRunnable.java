/*
 * Updates titleComeText on the UI thread to show the number of cached quests, so five cached
 * quests give the text "5".
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UpdateCountLabelRunnable implements Runnable {
	final questFetchActivity activity;

	UpdateCountLabelRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The label shows only when cachedQuests is non-empty.
		if (activity.cachedQuests.size() > 0) {
			activity.titleComeText.setVisibility(View.VISIBLE);
		} else {
			activity.titleComeText.setVisibility(View.GONE);
		}
		// The text is set even while hidden, so an empty list leaves "0" behind.
		activity.titleComeText.setText(new StringBuilder(String
				.valueOf(activity.cachedQuests.size())).toString());
	}
}
