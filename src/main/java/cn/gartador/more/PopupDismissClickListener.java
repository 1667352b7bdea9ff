/*
 * On a click, tears down the popup if one exists. It resets popup state, dismisses the window,
 * clears the adapter when one is set, then clears the window reference. With no popup it does
 * nothing.
 */
package cn.gartador.more;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {

	final tgActivity activity;

	PopupDismissClickListener(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.popupWindow != null) {
			tgActivity.resetPopupState(this.activity);
			this.activity.popupWindow.dismiss();
			if (this.activity.popAdapter != null)
				tgActivity.clearPopAdapter(this.activity);
			tgActivity.clearPopupWindow(this.activity);
		}
	}
}
