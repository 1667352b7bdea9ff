/*
 * Shows a short fixed-text toast. WfSignTask posts it when the workflow submit call returns null.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SubmitErrorRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitErrorRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
	}
}
