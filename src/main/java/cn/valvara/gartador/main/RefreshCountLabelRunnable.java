/*
 * Shows titleComeText only when cachedQuests is non-empty and sets its text to the list size, so
 * three quests give "3"; an empty list hides it.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshCountLabelRunnable implements Runnable {
	final questFetchActivity activity;

	RefreshCountLabelRunnable(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.cachedQuests.size() > 0) {
			activity.titleComeText.setVisibility(View.VISIBLE);
		} else {
			activity.titleComeText.setVisibility(View.GONE);
		}
		activity.titleComeText.setText(new StringBuilder(String
				.valueOf(activity.cachedQuests.size())).toString());
	}
}
