/*
 * Posted by SuggestionMediaScanThread once a chosen team's files are sorted. It attaches a new
 * StyleListAdapter the first time and otherwise calls notifyDataSetChanged, so the titles recount
 * the fresh path strings. It then closes loadingDialog and makes contentLayout visible.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UpdateSuggestionMediaRunnable implements Runnable {
	final SuggestionMediaScanThread scanThread;

	UpdateSuggestionMediaRunnable(SuggestionMediaScanThread suggestionmediascanthread) {
		scanThread = suggestionmediascanthread;
	}

	public final void run() {
		// A null teamState means no adapter exists yet; once created it is reused by every later
		// refresh.
		if (scanThread.clickListener.activity.teamState == null) {
			scanThread.clickListener.activity.teamState = new StyleListAdapter(
					scanThread.clickListener.activity);
			scanThread.clickListener.activity.styleList
					.setAdapter(scanThread.clickListener.activity.teamState);
		} else {
			scanThread.clickListener.activity.teamState.notifyDataSetChanged();
		}
		// Any exception from dismiss is ignored, so the list is still shown after a failed
		// dismiss.
		try {
			scanThread.clickListener.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		scanThread.clickListener.activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
