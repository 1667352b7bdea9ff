package cn.gartador.more;

import android.view.View;

/**
 * 隐藏视图 OnClickListener
 */
final class HideViewClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	HideViewClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 8 is View.GONE, so the popup also gives up its layout space.
		activity.popupLayout.setVisibility(8);
	}
}
