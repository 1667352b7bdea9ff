/*
 * Positive-button handler that shows the uploadCardProgress dialog, ignoring any failure to show
 * it, then starts an UploadThread2, which later dismisses that dialog.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class UploadConfirmListener implements DialogInterface.OnClickListener {
	final UploadClickListener uploadListener;

	UploadConfirmListener(UploadClickListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			uploadListener.activity.uploadCardProgress.show();
		} catch (Exception ex) {
		}
		UploadThread2 uploadThread = new UploadThread2(this);
		uploadThread.start();
	}
}
