/*
 * Same badge logic as BadgeRefresher: titleComeText shows offlineList's size and is visible only
 * when that size is positive, so three entries read "3" and none hides it.
 */
package cn.gartador.more;

import android.view.View;

final class BadgeUpdater implements Runnable {
	final cofflinefileActivity activity;
	BadgeUpdater(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		if (activity.offlineList.size()>0) {
			activity.titleComeText.setVisibility(View.VISIBLE);
		} else {
			activity.titleComeText.setVisibility(View.GONE);
		}
		activity.titleComeText.setText(new StringBuilder().append(
				activity.offlineList.size()).toString());
	}
}
