/*
 * Shows a short fixed-text toast. WfSignTask posts it when an exception escapes the submit and
 * local update steps.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitExceptionRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitExceptionRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
	}
}
