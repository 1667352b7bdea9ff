/*
 * Posted by ApprovalThread when the submit call returns null; it shows 提交失败, the same text as the
 * other failures.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitNoResponseToast implements java.lang.Runnable {
	public final void run() {
		Toast.makeText(
				this.fetchTask.host.activity
						.getApplicationContext(), "提交失败",
				Toast.LENGTH_SHORT).show();
	}

	final ApprovalThread fetchTask;

	SubmitNoResponseToast(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
