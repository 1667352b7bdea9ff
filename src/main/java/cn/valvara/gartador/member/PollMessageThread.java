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
			if (AppConfig.getCacheItem(activity.groupName) != null) {
				String s = AppConfig.getCacheItem(activity.groupName);
				Log.d("member", (new StringBuilder("re:")).append(s).toString());
				if (!s.equals("timeout")) {
					AppConfig.setChannelName(s);
					activity.handler.post(new PollMessageRunnable(this));
				}
			}
		} catch (Exception exception) {
			Log.e("error", "mem3", exception);
		}
	}
}
