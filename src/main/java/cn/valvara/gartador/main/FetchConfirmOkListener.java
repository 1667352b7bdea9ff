/*
 * Positive-button handler that shows bcActivity's downloadProgress dialog, ignoring any failure to
 * show it, then starts a FetchThread2 so the fetch runs off the UI thread.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class FetchConfirmOkListener implements DialogInterface.OnClickListener {
	final FetchConfirmListener confirmListener;

	FetchConfirmOkListener(FetchConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			confirmListener.activity.downloadProgress.show();
		} catch (Exception ex) {
		}
		FetchThread2 downThread = new FetchThread2(this);
		downThread.start();
	}
}
