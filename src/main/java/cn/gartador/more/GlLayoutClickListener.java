/*
 * Hides glLayout on any click by setting it GONE, so it also stops taking space in the layout.
 */
package cn.gartador.more;

import android.view.View;

/**
 * 隐藏视图 OnClickListener
 */
final class GlLayoutClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	GlLayoutClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.glLayout.setVisibility(View.GONE);
	}
}
