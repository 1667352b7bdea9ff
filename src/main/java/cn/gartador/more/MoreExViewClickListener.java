/*
 * Forwards every click to the more screen's handleViewClick with the clicked view.
 */
package cn.gartador.more;

import android.view.View;

final class MoreExViewClickListener implements View.OnClickListener{
	final MoreExActivity activity;

	MoreExViewClickListener(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleViewClick(v);
	}

}
