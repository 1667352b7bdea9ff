package cn.gartador.weibo;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
	final wyNewsActivity activity;

	PopupCancelListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupWindow != null) {
			wyNewsActivity.resetPopupOpen(activity);
			activity.popupWindow.dismiss();
			if (activity.popAdapter != null) {
				wyNewsActivity.clearPopAdapter(activity);
			}
			wyNewsActivity.clearPopupWindow(activity);
		}
	}
}
