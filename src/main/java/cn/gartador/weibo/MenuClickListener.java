package cn.gartador.weibo;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final wyNewsActivity activity;

	MenuClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		wyNewsActivity.togglePopup(activity, v);
	}
}
