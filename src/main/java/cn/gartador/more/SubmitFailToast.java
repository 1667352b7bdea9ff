/*
 * Posted by ApprovalThread when the decoded reply neither starts with "OK" nor equals "timeout";
 * it shows 提交失败.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitFailToast implements java.lang.Runnable {
	public final void run() {
		Toast.makeText(
				this.fetchTask.host.activity
						.getApplicationContext(), "提交失败",
				Toast.LENGTH_SHORT).show();
	}

	final ApprovalThread fetchTask;

	SubmitFailToast(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
