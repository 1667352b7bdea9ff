/*
 * Closes the activity's popup when one exists. It resets the popup flag, dismisses the window,
 * clears the list adapter when one is set, and then calls clearPopupWindow. When mPopupWindow is
 * null, the click does nothing.
 */
package cn.valvara.gartador.member;

import android.view.View;

/**
 * popupWindow点击关闭
 */
final class PopupClickListener2 implements View.OnClickListener {
	PopupClickListener2(LinShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.mPopupWindow != null) {
			LinShiActivity.resetPopFlag(this.activity);
			this.activity.mPopupWindow.dismiss();

			if (this.activity.popListAdapter != null) {
				LinShiActivity.clearPopAdapter(this.activity);
			}
			LinShiActivity.clearPopupWindow(this.activity);
		}
	}

	final LinShiActivity activity;
}
