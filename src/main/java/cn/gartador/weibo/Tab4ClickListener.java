package cn.gartador.weibo;

import android.view.View;

final class Tab4ClickListener implements View.OnClickListener {
	final wyNewsActivity activity;

	Tab4ClickListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentTab == 4) {
			return;
		}
		activity.currentTab = 4;
		activity.updateTabs();
		activity.blogListView.setVisibility(View.GONE);
		activity.followListView.setVisibility(View.VISIBLE);
		activity.noteItems.clear();
		activity.followAdapter.notifyDataSetChanged();
		try {
			activity.loadingDialog.show();
		} catch (Exception e) {
		}
		new TabLoadThread(activity, 4).start();
	}
}
