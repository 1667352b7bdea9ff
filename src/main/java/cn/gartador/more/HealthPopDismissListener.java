package cn.gartador.more;

import android.widget.PopupWindow;

/**
 * Popup closed: the next title tap opens it again.
 */
final class HealthPopDismissListener implements PopupWindow.OnDismissListener {
	final healthActivity activity;

	HealthPopDismissListener(healthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		healthActivity.enablePopup(activity);
		if (activity.popAdapter != null) {
			healthActivity.clearPopAdapter(activity);
		}
		healthActivity.clearPopupWindow(activity);
	}
}
