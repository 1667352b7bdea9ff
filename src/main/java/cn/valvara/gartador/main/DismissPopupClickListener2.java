/*
 * Click handler that, when a popup exists, resets the popup-init state, dismisses the window,
 * clears the popup adapter if one is set and finally drops the window reference.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class DismissPopupClickListener2 implements View.OnClickListener {
	final questFetchActivity activity;

	DismissPopupClickListener2(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.popupWindow != null) {
			questFetchActivity.resetPopupInit(activity);
			activity.popupWindow.dismiss();
			if (activity.popAdapter != null) {
				questFetchActivity.clearPopAdapter(activity);
			}
			questFetchActivity.clearPopupWindow(activity);
		}
	}
}
