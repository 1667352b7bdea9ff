package cn.gartador.more;

import android.widget.PopupWindow;

final class PopupDismissListener11 implements PopupWindow.OnDismissListener {
	final cofflinefileActivity activity;
	PopupDismissListener11(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onDismiss() {
		cofflinefileActivity.access$400(activity);
		activity.popupWindow.dismiss();
		// access$2800 runs only when a popup adapter exists; the other two steps always run.
		if (activity.popAdapter != null)
			cofflinefileActivity.access$2800(activity);
	    cofflinefileActivity.access$2900(activity);
	}
}
