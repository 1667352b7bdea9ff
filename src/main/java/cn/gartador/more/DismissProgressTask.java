/*
 * Posted last by ApprovalThread on every path; it dismisses pdialog2 and ignores any exception the
 * dismiss throws.
 */
package cn.gartador.more;

final class DismissProgressTask implements java.lang.Runnable {
	public final void run() {
		try {
			this.fetchTask.host.activity.pdialog2
					.dismiss();
		} catch (Exception ex) {
		}
	}

	final ApprovalThread fetchTask;

	DismissProgressTask(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
