/*
 * Runs on the UI thread after RefreshMembersThread fetches the member list. On a successful parse
 * it renders the list like the other refresh runnables and notifies the service. If parsing fails,
 * it loads the group's cached payload, stores it as the channel name and posts
 * AfterRefreshRunnable to retry with it. In both cases it then closes the progress dialog if it is
 * showing.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class RefreshMembersRunnable implements Runnable {
	final RefreshMembersThread thread;

	RefreshMembersRunnable(RefreshMembersThread thread) {
		this.thread = thread;
	}

	public final void run() {
		if (thread.activity.parseGroupData()) {
			MemberActivity.buildDisplayList(thread.activity);
			if (thread.activity.listAdapter == null) {
				thread.activity.listAdapter = new MemberAdapter(
						thread.activity, thread.activity);
				thread.activity.memberList
						.setAdapter(thread.activity.listAdapter);
				MemberActivity.bindListListeners(thread.activity);
			} else {
				thread.activity.listAdapter.notifyDataSetChanged();
			}
			thread.activity.notifyService();
		} else {
			try {
				// A missing cache entry or "timeout" posts nothing, leaving the list as it was.
				if (AppConfig.getCacheItem(thread.activity.groupName) != null) {
					String result = AppConfig
							.getCacheItem(thread.activity.groupName);
					Log.d("TAG", (new StringBuilder("result:")).append(result)
							.toString());
					if (!result.equals("timeout")) {
						AppConfig.setChannelName(result);
						thread.activity.handler.post(new AfterRefreshRunnable(
								this));
					}
				}
			} catch (Exception exception) {
				Log.e("error", "mem2", exception);
			}
		}
		// Runs after either branch, so the dialog closes even while an AfterRefreshRunnable is
		// still queued.
		if (thread.activity.progressDlg != null
				&& thread.activity.progressDlg.isShowing()) {
			try {
				thread.activity.progressDlg.dismiss();
			} catch (Exception exception) {
			}
		}
	}
}
