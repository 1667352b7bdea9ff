package cn.gartador.weibo;

import cn.valvara.gartador.model.Callback;

/**
 * Pull to refresh on the follow list (tab 2 关注 or tab 4 名人堂).
 */
final class FollowScrollListener implements Callback {
	final wyNewsActivity activity;

	FollowScrollListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		new TabLoadThread(activity, activity.currentTab).start();
	}
}
