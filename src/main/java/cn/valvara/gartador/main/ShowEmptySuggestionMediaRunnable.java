/*
 * Posted by SuggestionMediaScanThread when the chosen team's folder is empty. The path fields were
 * cleared beforehand, so rebinding StyleListAdapter shows "(0)" beside each media type.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowEmptySuggestionMediaRunnable implements Runnable {
	final SuggestionMediaScanThread scanThread;

	ShowEmptySuggestionMediaRunnable(SuggestionMediaScanThread suggestionmediascanthread) {
		scanThread = suggestionmediascanthread;
	}

	public final void run() {
		// The adapter is created and attached only on the first run and kept in teamState; later
		// runs refresh it in place.
		if (scanThread.clickListener.activity.teamState == null) {
			scanThread.clickListener.activity.teamState = new StyleListAdapter(
					scanThread.clickListener.activity);
			scanThread.clickListener.activity.styleList
					.setAdapter(scanThread.clickListener.activity.teamState);
		} else {
			scanThread.clickListener.activity.teamState.notifyDataSetChanged();
		}
		// Errors from dismiss are swallowed so that contentLayout is always set visible.
		try {
			scanThread.clickListener.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		scanThread.clickListener.activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
