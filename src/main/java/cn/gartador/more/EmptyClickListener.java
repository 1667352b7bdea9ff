/*
 * Consumes clicks without doing anything, and the stored activity reference is not read in this
 * class.
 */
package cn.gartador.more;

import android.view.View;

/**
 * 空实现的 OnClickListener
 */
final class EmptyClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	EmptyClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
