package cn.gartador.more;

import android.view.View;

/**
 * Hands the clicked view to WBActivity.handleClick.
 */
final class ShareClickListenerB implements View.OnClickListener {

	final WBActivity activity;

	ShareClickListenerB(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WBActivity.handleClick(activity, v);

	}
}
