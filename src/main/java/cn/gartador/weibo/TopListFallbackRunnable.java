package cn.gartador.weibo;

import android.widget.Toast;

final class TopListFallbackRunnable implements Runnable {
	final wyNewsActivity activity;

	TopListFallbackRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "获取名人堂列表失败,显示上次的列表", Toast.LENGTH_SHORT).show();
	}
}
