/*
 * Click listener with the same effect as HidePanelListener: any click sets the activity's
 * selectLayout to GONE.
 */
package cn.gartador.chat;

import android.view.View;

final class HidePanelListenerAlt implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.selectLayout.setVisibility(View.GONE);

	}

	HidePanelListenerAlt(final LTActivity activity) {
		this.activity = activity;
	}

	final LTActivity activity;

}
