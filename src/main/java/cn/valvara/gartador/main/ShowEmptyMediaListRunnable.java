/*
 * Posted by MediaScanThread when the team folder holds no files. The path fields have already been
 * set to "", so binding StyleListAdapter shows zero counts for each type.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class ShowEmptyMediaListRunnable implements Runnable {
	final MediaScanThread scanThread;

	ShowEmptyMediaListRunnable(MediaScanThread mediascanthread) {
		scanThread = mediascanthread;
	}

	public final void run() {
		// The adapter is created and attached once and stored in teamState; later runs only notify
		// it.
		if (scanThread.owner.activity.teamState == null) {
			scanThread.owner.activity.teamState = new StyleListAdapter(
					scanThread.owner.activity);
			scanThread.owner.activity.styleList
					.setAdapter(scanThread.owner.activity.teamState);
		} else {
			scanThread.owner.activity.teamState.notifyDataSetChanged();
		}
		// An exception from dismiss is ignored so that the content still becomes visible.
		try {
			scanThread.owner.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		scanThread.owner.activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
