/*
 * Shows a short fixed-text toast. WfSignTask posts it when getFileType returns null for the
 * signature file.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchSignFailRunnable implements Runnable {

	final WfSignTask	wfsigntask;

	FetchSignFailRunnable(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		Toast.makeText(wfsigntask.activity.getApplicationContext(), "获取签名失败", Toast.LENGTH_SHORT).show();
	}
}
