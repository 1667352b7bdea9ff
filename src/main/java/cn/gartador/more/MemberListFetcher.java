/*
 * Background loader for team members. It fetches and decodes data for the group shown in
 * groupSelector, adds 0.416 through AppConfig.addTraffic, and posts a timeout, result or error
 * task.
 */
package cn.gartador.more;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 加载团队成员
 */
final class MemberListFetcher extends Thread {

	final tgActivity activity;

	MemberListFetcher(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String s = this.activity.groupSelector.getText().toString();

			String serStr = CodeCipher
					.decode(ServerApi.fetchTimerMessages(s));
			AppConfig.addTraffic(this.activity.getApplicationContext(),
					0.416F);
			if (serStr.equals("timeout"))
				this.activity.uiHandler.post(new LoadTimeoutTask(this));
			else
				this.activity.uiHandler.post(new LoadResultTask(this, serStr));
		} catch (Exception exception) {
			this.activity.uiHandler.post(new LoadErrorTask(this));
		}
		// This is posted after the try block whether the fetch succeeded or threw an exception.
		// Because it reaches the same handler later, it runs after the outcome task has updated
		// pendingList.
		this.activity.uiHandler.post(new SetAdapterTask(this));
	}
}
