package cn.gartador.more;

import android.view.View;

/**
 * Closes the unread popup.
 */
final class HealthPopCancelListener implements View.OnClickListener {
	final healthActivity activity;

	HealthPopCancelListener(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
}
