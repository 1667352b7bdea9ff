/*
 * Runs on the activity's handler and dismisses the progress dialog, reached through the
 * QueryDismissTask that posted it; any exception from dismiss is ignored.
 */
package cn.valvara.gartador.welcome;

final class DismissDialogTask2 implements Runnable {
	final QueryDismissTask postTask;

	DismissDialogTask2(QueryDismissTask cq1) {
		postTask = cq1;
	}

	@Override
	public final void run() {
		try {
			postTask.queryThread.host.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
