/*
 * WfSignTask posts this after an OK submit reply. It shows a short toast, hides bgLayout and
 * titleBtn, then calls updateUploadProgress with true, the counterpart of the false call made
 * before the upload.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class SubmitSuccessRunnable2 implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitSuccessRunnable2(WfSignTask wfsigntask) {
		super();
		this.wfsigntask = wfsigntask;
	}

	@Override
	public final void run() {
		try {
			String text = "提交成功";
			Toast.makeText(
					wfsigntask.activity.getApplicationContext(),
					text, Toast.LENGTH_SHORT).show();
			wfsigntask.activity.bgLayout.setVisibility(View.GONE);
			wfsigntask.activity.titleBtn.setVisibility(View.GONE);
			wfsigntask.activity.updateUploadProgress(true);
		} catch (Exception e) {
			// If any step above throws, both views are still hidden.
			wfsigntask.activity.bgLayout.setVisibility(View.GONE);
			wfsigntask.activity.titleBtn.setVisibility(View.GONE);
		}
	}
}
