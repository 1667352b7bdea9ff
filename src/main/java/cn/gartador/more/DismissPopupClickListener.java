/*
 * Click handler that closes the activity's popup if one exists. It marks the popup hidden,
 * dismisses it, then clears the adapter and window references through static helpers on
 * shshowActivity.
 */
package cn.gartador.more;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	final shshowActivity activity;

	DismissPopupClickListener(shshowActivity showActivity) {
		this.activity = showActivity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.popupWindow != null) {
			shshowActivity.markPopupHidden(this.activity);
			this.activity.popupWindow.dismiss();
			if (this.activity.popupAdapter != null) {
				shshowActivity.clearPopupAdapter(this.activity);
			}
			shshowActivity.clearPopupWindow(this.activity);
		}
	}
}
