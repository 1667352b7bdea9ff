/*
 * Click listener that hides the activity's selectLayout panel, which ShowPanelListener shows
 * again.
 */
package cn.gartador.chat;

import android.view.View;

/**
 * 点击时隐藏
 *
 */
final class HidePanelListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.selectLayout.setVisibility(View.GONE);

	}

	HidePanelListener(final LTActivity activity) {
		this.activity = activity;
	}

	final LTActivity activity;

}
