/*
 * Click handler that hides the activity's bgLayout with GONE, so the layout also stops taking
 * space.
 */
package cn.gartador.more;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
	final shshowActivity activity;

	HideViewClickListener(shshowActivity showActivity) {
		activity = showActivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.bgLayout.setVisibility(View.GONE);
	}
}
