/*
 * Dismisses the activity's progress dialog and ignores any exception, such as the one a null
 * dialog raises.
 */
package cn.valvara.gartador.friend;

final class DismissDialogTask implements Runnable {
	DismissDialogTask(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	final GRgetActivity activity;
}
