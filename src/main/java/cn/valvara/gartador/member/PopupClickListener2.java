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
		// With no popup, nothing happens. Otherwise the selection is cleared before dismissing,
		// then both lists refresh.
		if (this.activity.popupWindow != null) {
			this.activity.clearPopupSelection();
			this.activity.popupWindow.dismiss();

			if (this.activity.popAdapter != null) {
				this.activity.refreshPopAdapter();
			}
			this.activity.refreshMemberList();
		}
	}

	final LinShiActivity activity;
}
