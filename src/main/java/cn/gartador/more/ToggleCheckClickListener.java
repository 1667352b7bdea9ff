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
		// Ignored while enabled is false. Otherwise the background and the checked flag flip
		// together, so they stay in step.
		if (activity.enabled) {
			if (activity.checked) {
				activity.checkBox.setBackgroundResource(R.drawable.nocheck);
				activity.checked = false;
			} else {
				activity.checkBox.setBackgroundResource(R.drawable.checked);
				activity.checked = true;
			}
		}
	}
}
