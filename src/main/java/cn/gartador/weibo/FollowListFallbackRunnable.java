package cn.gartador.weibo;

import android.widget.Toast;

final class FollowListFallbackRunnable implements Runnable {
	final wyNewsActivity activity;

	FollowListFallbackRunnable(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), "获取关注列表失败,显示上次的列表", Toast.LENGTH_SHORT).show();
	}
}
