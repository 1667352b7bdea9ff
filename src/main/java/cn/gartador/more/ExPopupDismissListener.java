/*
 * Runs when the activity's popup closes: it resets popup state, dismisses the window, empties the
 * popup list if an adapter exists, then refreshes popup state.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class ExPopupDismissListener implements PopupWindow.OnDismissListener {
	final MoreExActivity activity;

	ExPopupDismissListener(MoreExActivity moreExActivity) {
		activity = moreExActivity;
	}

	@Override
	public final void onDismiss() {
		MoreExActivity.resetPopupState(activity);
		activity.popupWindow.dismiss();
		if (activity.popupAdapter != null)
			MoreExActivity.clearPopupList(activity);
		MoreExActivity.refreshPopupState(activity);
	}
}
