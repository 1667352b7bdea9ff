/*
 * On click, if the popup window exists, it clears the popup state, dismisses the window, resets
 * the popup adapter if one is set and hides the popup, all through MCActivity helpers.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class PopupDismissClickListener implements android.view.View.OnClickListener {
	final MCActivity activity;

	public final void onClick(View view) {
		if (activity.popupWindow != null) {
			MCActivity.clearPopupState(activity);
			activity.popupWindow.dismiss();
			if (activity.popupAdapter != null)
				MCActivity.resetPopupAdapter(activity);
			MCActivity.hidePopupWindow(activity);
		}
	}

	PopupDismissClickListener(MCActivity mcactivity) {
		activity = mcactivity;
	}
}
