/*
 * Runnable that syncs the titleComeText badge with offlineList: it shows the count when the list
 * is non-empty and hides it when empty, though the text is still set, e.g. "0".
 */
package cn.gartador.more;

import android.view.View;

final class BadgeRefresher implements Runnable {
	final cofflinefileActivity activity;
	BadgeRefresher(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		if (activity.offlineList.size() > 0) {
			activity.titleComeText.setVisibility(View.VISIBLE); }
		else {
			activity.titleComeText.setVisibility(View.GONE); }
		activity.titleComeText.setText(new StringBuilder().append(activity.offlineList.size()).toString());
	}
}
