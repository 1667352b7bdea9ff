package cn.gartador.more;

import android.widget.Toast;

final class SubmitSuccessRunnable2 implements Runnable {

	final WfSignTask	wfsigntask;

	SubmitSuccessRunnable2(WfSignTask wfsigntask1) {
		super();
		wfsigntask = wfsigntask1;
	}

	@Override
	public final void run() {
		// 8 is View.GONE. If the toast or progress update throws, both views are still hidden.
		try {
			String text = "提交成功";
			Toast.makeText(
					wfsigntask.activity.getApplicationContext(),
					text, 0).show();
			wfsigntask.activity.bgLayout.setVisibility(8);
			wfsigntask.activity.titleBtn.setVisibility(8);
			wfsigntask.activity.updateUploadProgress(true);
		} catch (Exception e) {
			wfsigntask.activity.bgLayout.setVisibility(8);
			wfsigntask.activity.titleBtn.setVisibility(8);
		}
	}
}
