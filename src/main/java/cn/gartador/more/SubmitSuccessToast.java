/*
 * Posted after a reply starting with "OK", once the re-login step has ended either way; it shows
 * 提交成功, then hides bgLayout and titleBtn.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class SubmitSuccessToast implements java.lang.Runnable {
	public final void run() {
		Toast.makeText(
				this.fetchTask.host.activity
						.getApplicationContext(), "提交成功",
				Toast.LENGTH_SHORT).show();
		this.fetchTask.host.activity.bgLayout
				.setVisibility(View.GONE);
		this.fetchTask.host.activity.titleBtn
				.setVisibility(View.GONE);
	}

	final ApprovalThread fetchTask;

	SubmitSuccessToast(ApprovalThread fetchTask) {
		super();
		this.fetchTask = fetchTask;
	}
}
