/*
 * Redraws the media-type list. If teamState is null it builds and attaches a StyleListAdapter, and
 * otherwise it calls notifyDataSetChanged. It then closes the loading dialog and reveals
 * contentLayout.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ReloadStyleListRunnable implements Runnable {
	final TeamGetStyleActivity activity;

	ReloadStyleListRunnable(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	public final void run() {
		if (activity.teamState == null) {
			activity.teamState = new StyleListAdapter(activity);
			activity.styleList.setAdapter(activity.teamState);
		} else {
			activity.teamState.notifyDataSetChanged();
		}
		// A failing dismiss is ignored so that the content still appears.
		try {
			activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
