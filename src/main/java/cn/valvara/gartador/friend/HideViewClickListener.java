/*
 * On any click, hides the CSActivity action panel with View.GONE, so it also stops taking layout
 * space.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

	final CSActivity activity;

	HideViewClickListener(CSActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View view) {
		activity.actionPanel.setVisibility(View.GONE);
	}
}
