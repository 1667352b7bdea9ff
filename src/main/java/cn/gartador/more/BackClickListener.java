package cn.gartador.more;

import android.view.View;

/**
 * Closes the WBActivity it was built with.
 */
final class BackClickListener implements View.OnClickListener {

	final WBActivity activity;

	BackClickListener(WBActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
