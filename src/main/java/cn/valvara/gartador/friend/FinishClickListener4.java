/*
 * Closes the GRgetActivity it was built with when the bound view is clicked.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class FinishClickListener4 implements View.OnClickListener {
	FinishClickListener4(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
	final GRgetActivity activity;
}
