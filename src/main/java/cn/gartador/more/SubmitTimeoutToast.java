/*
 * Posted by ApprovalThread when the decoded reply is exactly "timeout"; it shows 提交超时 instead of
 * the generic failure text.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitTimeoutToast implements java.lang.Runnable {
	public final void run() {
		Toast.makeText(
				this.fetchTask.host.activity
						.getApplicationContext(), "提交超时",
				Toast.LENGTH_SHORT).show();
	}

	final ApprovalThread fetchTask;

	SubmitTimeoutToast(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
