/*
 * Posted last by UploadThread2, whatever the outcome, to hide the upload progress dialog, ignoring
 * any exception the dismiss throws.
 */
package cn.valvara.gartador.main;

final class DismissUploadDialogRunnable implements Runnable {
	final UploadThread2 uploadThread;

	DismissUploadDialogRunnable(UploadThread2 uploadThread) {
		this.uploadThread = uploadThread;
	}

	@Override
	public final void run() {
		try {
			uploadThread.confirmListener.uploadListener.activity.uploadCardProgress
					.dismiss();
		} catch (Exception ex) {
		}
	}
}
