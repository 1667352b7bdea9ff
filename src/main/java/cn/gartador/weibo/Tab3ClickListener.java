package cn.gartador.weibo;

import android.view.View;

final class Tab3ClickListener implements View.OnClickListener {
	final wyNewsActivity activity;

	Tab3ClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentTab == 3) {
			return;
		}
		activity.currentTab = 3;
		activity.updateTabs();
		activity.followListView.setVisibility(View.GONE);
		activity.blogListView.setVisibility(View.VISIBLE);
		activity.displayItems.clear();
		activity.blogAdapter.notifyDataSetChanged();
		try {
			activity.loadingDialog.show();
		} catch (Exception e) {
		}
		new TabLoadThread(activity, 3).start();
	}
}
