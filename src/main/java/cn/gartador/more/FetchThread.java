/*
 * Background thread, started by LoadTask, that fetches timer messages for the activity's teamId,
 * decodes the reply with CodeCipher and adds to the traffic count. It then hands the outcome to
 * the UI handler: TimeoutNotifier when the decoded text is "timeout", ResultApplier otherwise, and
 * ErrorNotifier if any of these steps throws.
 */
package cn.gartador.more;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class FetchThread extends Thread {
	final LoadTask task;

	final public void run() {
		try {
			String response = ServerApi
					.fetchTimerMessages(task.owner.parent.outer.activity.teamId);
			String message = CodeCipher.decode(response);
			AppConfig
					.addTraffic(
							task.owner.parent.outer.activity
									.getApplicationContext(),
							0.416F);
			// The comparison is made on the decoded text, so the timeout marker only matches after
			// CodeCipher.decode succeeds.
			if (message.equals("timeout"))
				task.owner.parent.outer.activity.uiHandler.post(new TimeoutNotifier(this));
			else {
				task.owner.parent.outer.activity.uiHandler.post(new ResultApplier(this, message));
			}
		} catch (Exception e) {
			task.owner.parent.outer.activity.uiHandler.post(new ErrorNotifier(this));
		}
	}

	FetchThread(LoadTask task) {
		this.task = task;
	}
}
