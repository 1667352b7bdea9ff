package cn.gartador.weibo;

import android.view.View;

final class FollowTabListener implements View.OnClickListener {
	final wyNewsActivity activity;

	FollowTabListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentTab == 2) {
			return;
		}
		activity.currentTab = 2;
		activity.updateTabs();
		activity.blogListView.setVisibility(View.GONE);
		activity.followListView.setVisibility(View.VISIBLE);
		activity.noteItems.clear();
		activity.followAdapter.notifyDataSetChanged();
		try {
			activity.loadingDialog.show();
		} catch (Exception e) {
		}
		new TabLoadThread(activity, 2).start();
	}
}
