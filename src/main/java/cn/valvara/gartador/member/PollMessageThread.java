/*
 * Reads the cached payload for the activity's group on a worker thread. A value other than
 * "timeout" becomes the channel name, and PollMessageRunnable is posted to the handler to render
 * it. Errors are only logged.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class PollMessageThread extends Thread {
	final MemberActivity activity;
	boolean running = true;

	PollMessageThread(MemberActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		super.run();
		try {
			// A missing entry or "timeout" posts nothing, so the list keeps its current contents.
			if (AppConfig.getCacheItem(activity.groupName) != null) {
				String cached = AppConfig.getCacheItem(activity.groupName);
				Log.d("member", (new StringBuilder("re:")).append(cached).toString());
				if (!cached.equals("timeout")) {
					AppConfig.setChannelName(cached);
					activity.handler.post(new PollMessageRunnable(this));
				}
			}
		} catch (Exception exception) {
			Log.e("error", "mem3", exception);
		}
	}
}
