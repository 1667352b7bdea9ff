/*
 * Click handler that closes the shshowActivity it was built with by calling finish on it.
 */
package cn.gartador.more;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final shshowActivity activity;

	CloseClickListener(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
