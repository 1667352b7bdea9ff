/*
 * Click handler that closes the activity by calling finish on it, whatever view was clicked.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener11 implements android.view.View.OnClickListener {

	final offlinefileActivity activity;

	FinishClickListener11(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
