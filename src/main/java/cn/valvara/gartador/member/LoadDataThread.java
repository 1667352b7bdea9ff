/*
 * Fetches user data for an AddActivity's group on a worker thread and stores the decoded reply as
 * the channel name. A null reply or an error stores "timeout" instead. It then posts
 * GroupListUpdater to the activity's handler.
 */
package cn.valvara.gartador.member;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class LoadDataThread extends Thread {

	String result;

	final AddActivity activity;

	LoadDataThread(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		try {
			result = ServerApi.getUser(this.activity.groupName);
			AppConfig
					.addTraffic(
							this.activity.getApplicationContext(), 0.416F);
			if (result != null) {
				result = CodeCipher.decode(this.result);
				AppConfig.setChannelName(this.result);
			} else {
				AppConfig.setChannelName("timeout");
			}
		} catch (Exception e) {
			AppConfig.setChannelName("timeout");
		}
		// Posted in every case, including "timeout", so the activity always gets its update turn.
		this.activity.handler.post(new GroupListUpdater(this));
	}
}
