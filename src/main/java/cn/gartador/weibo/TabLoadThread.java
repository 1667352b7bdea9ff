package cn.gartador.weibo;

import android.view.View;

/**
 * Loads one tab from the server (2 关注, 3 热门, 4 名人堂) and redraws its list.
 */
final class TabLoadThread extends Thread {
	final wyNewsActivity activity;
	private final int tab;

	TabLoadThread(wyNewsActivity activity, int tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public final void run() {
		if (tab == 2) {
			wyNewsActivity.fetchNoteList(activity, activity.noteItems.size() > 0 ? wyNewsActivity.getLastNoteId(activity) : 0L);
		} else if (tab == 3) {
			wyNewsActivity.fetchHotList(activity);
		} else if (tab == 4) {
			wyNewsActivity.fetchTopList(activity);
		}
		activity.handler.post(new Runnable() {
			public void run() {
				try {
					activity.loadingDialog.dismiss();
				} catch (Exception e) {
				}
				if (tab == 3) {
					activity.blogAdapter.notifyDataSetChanged();
					activity.blogListView.onRefreshComplete();
				} else {
					activity.followAdapter.notifyDataSetChanged();
					activity.followListView.onRefreshComplete();
				}
			}
		});
	}
}
