/*
 * Shows a short fixed-text toast. WfSignTask posts it when the upload result has become the
 * timeout sentinel.
 */
package cn.gartador.more;

import android.widget.Toast;

final class SignSubmitFailRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	SignSubmitFailRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "发送签名失败", Toast.LENGTH_SHORT).show();
	}
}
