/*
 * Forwards every click to MoreExActivity.handleViewClick with the owning activity, so that method
 * decides what each view does.
 */
package cn.gartador.more;

import android.view.View;

final class ExViewClickListener implements View.OnClickListener {
	final MoreExActivity activity;

	ExViewClickListener(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void onClick(View view) {
		MoreExActivity.handleViewClick(activity, view);
	}
}
