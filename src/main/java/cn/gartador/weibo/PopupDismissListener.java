package cn.gartador.weibo;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final wyNewsActivity activity;

	PopupDismissListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		wyNewsActivity.resetPopupOpen(activity);
		if (activity.popAdapter != null) {
			wyNewsActivity.clearPopAdapter(activity);
		}
		wyNewsActivity.clearPopupWindow(activity);
	}
}
