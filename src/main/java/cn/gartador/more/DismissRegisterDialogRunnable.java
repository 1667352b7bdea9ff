/*
 * Hides the activity's submit dialog on the UI thread; any exception from dismiss is swallowed.
 */
package cn.gartador.more;

final class DismissRegisterDialogRunnable implements Runnable {
	final RegisterThread owner;

	DismissRegisterDialogRunnable(RegisterThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			this.owner.owner.activity.submitDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
