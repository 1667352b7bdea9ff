/*
 * Runnable that dismisses the progress dialog of the upload thread's host activity, swallowing any
 * exception the dismissal throws.
 */
package cn.valvara.gartador.main;

final class DismissDialogTask implements Runnable {

	final UploadCustomerLogThread owner;

	DismissDialogTask(UploadCustomerLogThread uploadCustomerLogThread) {
		owner = uploadCustomerLogThread;
	}

	@Override
	public final void run() {
		try {
			owner.host.activity.pdInfo.dismiss();
		} catch (Exception _ex) {
		}
	}
}
