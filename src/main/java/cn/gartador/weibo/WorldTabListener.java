package cn.gartador.weibo;

import android.view.View;

final class WorldTabListener implements View.OnClickListener {
	final wyNewsActivity activity;

	WorldTabListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentTab == 1) {
			return;
		}
		activity.currentTab = 1;
		activity.updateTabs();
		activity.followListView.setVisibility(View.GONE);
		activity.blogListView.setVisibility(View.VISIBLE);
		activity.displayItems.clear();
		wyNewsActivity.resetPageNumber(activity);
		activity.loadLocalList();
	}
}
