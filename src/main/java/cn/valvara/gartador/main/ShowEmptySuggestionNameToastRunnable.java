/*
 * Posted by SuggestionMediaScanThread when teamListText is null or empty. It closes the loading
 * dialog, ignoring any exception, then shows a short toast through the application context with
 * the fixed message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowEmptySuggestionNameToastRunnable implements Runnable {

	final SuggestionMediaScanThread scanThread;

	ShowEmptySuggestionNameToastRunnable(SuggestionMediaScanThread suggestionmediascanthread) {
		scanThread = suggestionmediascanthread;
	}

	public final void run() {
		try {
			scanThread.clickListener.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		Toast.makeText(scanThread.clickListener.activity.getApplicationContext(), "团队名字不能为空",
				Toast.LENGTH_SHORT).show();
	}
}
