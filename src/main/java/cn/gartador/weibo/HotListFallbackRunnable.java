package cn.gartador.weibo;

import android.widget.Toast;

final class HotListFallbackRunnable implements Runnable {
	final wyNewsActivity activity;

	HotListFallbackRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "获取热门列表失败,显示上次的列表", Toast.LENGTH_SHORT).show();
	}
}
