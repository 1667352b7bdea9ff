/*
 * Posted by ApprovalThread after the local edit, so wfadapter redraws from the patched wfList.
 */
package cn.gartador.more;

final class RefreshAdapterTask implements java.lang.Runnable {
	final ApprovalThread fetchTask;

	RefreshAdapterTask(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}

	public final void run() {
		this.fetchTask.host.activity.wfadapter
				.notifyDataSetChanged();
	}
}
