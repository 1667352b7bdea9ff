package cn.gartador.weibo;

import android.view.View;

final class PopupToggleClickListener implements View.OnClickListener {
	final wyNewsActivity activity;

	PopupToggleClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		wyNewsActivity.togglePopup(activity, v);
	}
}
