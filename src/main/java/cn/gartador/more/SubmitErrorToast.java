/*
 * Posted by ApprovalThread when run throws; it shows the same 提交失败 text as the fail and
 * no-response toasts.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitErrorToast implements java.lang.Runnable {
	public final void run() {
		Toast.makeText(
				this.fetchTask.host.activity
						.getApplicationContext(), "提交失败",
				Toast.LENGTH_SHORT).show();
	}

	final ApprovalThread fetchTask;

	SubmitErrorToast(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
