package cn.gartador.weibo;

import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * After the local list is shown: asks the server for rows newer than the first one held
 * (or the newest ones when nothing is held), then redraws.
 */
final class ReloadOlderThread extends Thread {
	final wyNewsActivity activity;

	ReloadOlderThread(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The list hands new pictures to the bound service (sendServiceMessage): wait up to 5 s
		// for the binding made in onCreate.
		for (int i = 0; i < 50 && ReceiveMessage.messengerEnabled && activity.serviceMessenger == null; i++) {
			try {
				sleep(100L);
			} catch (InterruptedException e) {
				return;
			}
		}
		wyNewsActivity.requestBlogList(activity, activity.firstId);
		activity.handler.post(new Runnable() {
			public void run() {
				if (activity.displayItems.size() > 0) {
					activity.emptyBackground.setVisibility(View.GONE);
				}
				activity.blogAdapter.notifyDataSetChanged();
				activity.blogListView.onRefreshComplete();
			}
		});
	}
}
