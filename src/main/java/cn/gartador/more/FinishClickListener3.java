/*
 * Click handler that ends the shsendActivity it was built with by calling finish.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {
	final shsendActivity activity;

	FinishClickListener3(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
