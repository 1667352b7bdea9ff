package cn.gartador.weibo;

import android.view.View;

final class UpdateBadgeRunnable2 implements Runnable {
	final wyNewsActivity activity;

	UpdateBadgeRunnable2(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.popupItems.size() > 0) {
			activity.titleCome.setVisibility(View.VISIBLE);
		} else {
			activity.titleCome.setVisibility(View.GONE);
		}
		activity.titleCome.setText("" + activity.popupItems.size());
	}
}
