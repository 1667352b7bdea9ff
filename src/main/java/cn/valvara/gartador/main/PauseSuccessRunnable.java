/*
 * Posted after the server accepts the pause; dismisses the loading dialog and then finishes the
 * activity.
 */
package cn.valvara.gartador.main;

final class PauseSuccessRunnable implements Runnable {
	final PauseThread parent;

	PauseSuccessRunnable(PauseThread parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			this.parent.parent.activity.loadingDialog.dismiss();
		} catch (Exception exception) {
		}
		this.parent.parent.activity.finish();
	}
}
