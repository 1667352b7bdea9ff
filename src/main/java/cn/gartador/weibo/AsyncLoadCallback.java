package cn.gartador.weibo;

import cn.valvara.gartador.model.Callback;

/**
 * Pull to refresh on the blog list: tab 1 asks for newer rows, tab 3 reloads the hot list.
 */
final class AsyncLoadCallback implements Callback {
	final wyNewsActivity activity;

	AsyncLoadCallback(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged() {
		if (activity.currentTab == 3) {
			new TabLoadThread(activity, 3).start();
		} else {
			new ReloadOlderThread(activity).start();
		}
	}
}
