/*
 * Shows the media-type list. The first run creates a StyleListAdapter, keeps it in teamState and
 * attaches it to styleList; later runs only notify it. It then hides the loading dialog and shows
 * contentLayout.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class RefreshStyleListRunnable implements Runnable {
	final TeamGetStyleActivity activity;

	RefreshStyleListRunnable(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	public final void run() {
		if (activity.teamState == null) {
			activity.teamState = new StyleListAdapter(activity);
			activity.styleList.setAdapter(activity.teamState);
		} else {
			activity.teamState.notifyDataSetChanged();
		}
		// An exception from dismiss is swallowed so that contentLayout is still made visible.
		try {
			activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
