/*
 * UI-thread task that SendInfoThread posts at the end of a send. It dismisses the send activity's
 * progress dialog and ignores any error from doing so.
 */
package cn.gartador.more;

final class DismissProgressRunnable implements Runnable {
	final SendInfoThread owner;

	DismissProgressRunnable(SendInfoThread sendActivity){
		owner = sendActivity;
	}

	@Override
	public final void run() {
		try {
			this.owner.owner.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
