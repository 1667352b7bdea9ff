/*
 * Close button for MoreActivity's popup. When a popup exists, it resets popup state, dismisses the
 * popup, empties the list if popAdapter is set and refreshes state.
 */
package cn.gartador.more;

import android.view.View;

final class PopupCloseClickListener2 implements View.OnClickListener {
	final MoreActivity activity;

	PopupCloseClickListener2(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.popupWindow != null) {
			MoreActivity.resetPopupState(activity);
			activity.popupWindow.dismiss();
			if (activity.popAdapter != null) {
				MoreActivity.clearPopupList(activity);
			}
			MoreActivity.refreshPopupState(activity);
		}
	}
}
