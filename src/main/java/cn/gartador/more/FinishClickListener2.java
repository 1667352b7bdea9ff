/*
 * Click handler that only finishes the activity, returning to whatever screen lies beneath it.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	final shmaninfoActivity activity;

	FinishClickListener2(shmaninfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
