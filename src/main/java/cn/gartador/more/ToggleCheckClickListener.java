/*
 * Flips fastMode on click and swaps fastImage's background to the checked or nocheck drawable to
 * match it; clicks are ignored while activity.idle is false.
 */
package cn.gartador.more;

import android.view.View;

import cn.valvara.gartador.R;

/**
 * 勾选框切换 OnClickListener
 */
final class ToggleCheckClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	ToggleCheckClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.idle) {
			if (activity.fastMode) {
				activity.fastImage.setBackgroundResource(R.drawable.nocheck);
				activity.fastMode = false;
			} else {
				activity.fastImage.setBackgroundResource(R.drawable.checked);
				activity.fastMode = true;
			}
		}
	}
}
