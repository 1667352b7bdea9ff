/*
 * Click listener that closes the tgActivity it was built with; the clicked view is ignored.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener4 implements View.OnClickListener {

	FinishClickListener4(final tgActivity tgActivity) {
		this.activity = tgActivity;
	}

	public final void onClick(final View v) {
		this.activity.finish();
	}
	
	final tgActivity activity;
}
