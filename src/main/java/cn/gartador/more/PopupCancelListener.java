package cn.gartador.more;

import android.view.View;

/**
 * Cancel button of the AboutusActivity popup. Does nothing when no popup exists; otherwise the
 * popup state is reset, the window dismissed, and adapter and window released.
 */
final class PopupCancelListener implements View.OnClickListener {
	final AboutusActivity activity;

	PopupCancelListener(AboutusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.popupWindow != null) {
			AboutusActivity.markPopupHidden(activity);
			activity.popupWindow.dismiss();
			if (activity.popupAdapter != null) {
				AboutusActivity.clearPopupAdapter(activity);
			}
			AboutusActivity.clearPopupWindow(activity);
		}
	}
}
