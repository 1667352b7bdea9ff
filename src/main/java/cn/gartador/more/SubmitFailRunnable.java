/*
 * Shows a short fixed-text toast. WfSignTask posts it when the decoded reply neither starts with
 * OK nor equals timeout.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitFailRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitFailRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
	}
}
