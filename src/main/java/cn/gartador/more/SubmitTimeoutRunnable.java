/*
 * Shows a short fixed-text toast. WfSignTask posts it when the decoded submit reply equals exactly
 * timeout.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitTimeoutRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitTimeoutRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "提交超时", Toast.LENGTH_SHORT).show();
	}
}
