package cn.gartador.more;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;
	PopupConfirmClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// Without a popup the click does nothing; otherwise it runs the same close steps as the
		// popup's dismiss listener.
		if (activity.popupWindow != null) {
			cofflinefileActivity.access$400(activity);
			activity.popupWindow.dismiss();
			if (activity.popAdapter != null) {
				cofflinefileActivity.access$2800(activity);
			}
			cofflinefileActivity.access$2900(activity);
		}
	}
}
