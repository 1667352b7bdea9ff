/*
 * Posted by MediaScanThread after sorting the team's files. It binds StyleListAdapter, creating it
 * on the first run and notifying it afterwards, so the counts reflect the new path strings. It
 * then hides the loading dialog and shows contentLayout.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class UpdateMediaListRunnable implements Runnable {
	final MediaScanThread scanThread;

	UpdateMediaListRunnable(MediaScanThread mediascanthread) {
		scanThread = mediascanthread;
	}

	public final void run() {
		// teamState doubles as a flag: null means no adapter has been attached to styleList yet.
		if (scanThread.owner.activity.teamState == null) {
			scanThread.owner.activity.teamState = new StyleListAdapter(
					scanThread.owner.activity);
			scanThread.owner.activity.styleList
					.setAdapter(scanThread.owner.activity.teamState);
		} else {
			scanThread.owner.activity.teamState.notifyDataSetChanged();
		}
		// A dismiss exception is swallowed so that the content is still revealed.
		try {
			scanThread.owner.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		scanThread.owner.activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
