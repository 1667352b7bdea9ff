package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener11 implements PopupWindow.OnDismissListener {
	final cofflinefileActivity activity;
	PopupDismissListener11(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onDismiss() {
		cofflinefileActivity.enablePopup(activity);
		activity.popupWindow.dismiss();
		// clearPopAdapter runs only when a popup adapter exists; the other two steps always run.
		if (activity.popAdapter != null)
			cofflinefileActivity.clearPopAdapter(activity);
	    cofflinefileActivity.clearPopupWindow(activity);
	}
}
