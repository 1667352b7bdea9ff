/*
 * Hides the activity's loading dialog on the UI thread; any exception from dismiss is swallowed.
 */
package cn.gartador.more;

final class DismissLoginDialogRunnable implements Runnable {
	final BusinessLoginThread owner;

	DismissLoginDialogRunnable(BusinessLoginThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			this.owner.owner.activity.loadingDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
