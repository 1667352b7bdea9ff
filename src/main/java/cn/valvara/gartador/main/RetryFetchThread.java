/*
 * Repeats QuestSelectStartThread's fetchdt request with the same degree, turn and tp 0 values,
 * then lets the select activity's handleResult process the decoded reply. Only the string
 * handleResult returns decides the posted runnable: an "OK|" prefix opens questFetchActivity,
 * "timeout" shows the timeout toast, anything else the busy toast.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class RetryFetchThread extends Thread {
	RetryFetchThread(QuestSelectStartThread owner) {
		this.owner = owner;
	}

	final QuestSelectStartThread owner;

	@Override
	public final void run() {
		super.run();
		try {
			String response = ServerApi
					.submitGame(
							"fetchdt",
							"&degree="
									+ CodeCipher
											.encodeOrNull(""
													+ this.owner.owner.selectActivity.classIndex)
									+ "&turn="
									+ CodeCipher
											.encodeOrNull(""
													+ this.owner.owner.selectActivity.stageIndex)
									+ "&tp="
									+ CodeCipher.encodeOrNull(""
											+ 0));
			// A null response is reported with RetryNullToastRunnable without calling
			// handleResult.
			if (response != null) {
				String res = CodeCipher.decode(response);
				Log.d("quest", "返回的:" + res);
				String resut=this.owner.owner.selectActivity.handleResult(res,this.owner.owner.selectActivity.classIndex ,this.owner.owner.selectActivity.stageIndex);
				if (resut.startsWith("OK|")) {
					// 开始转入答题画面
					this.owner.owner.selectActivity.handler
							.post(new RetryOpenFetchRunnable(
									this));
				} else if (resut.equals("timeout")) {
					// 连接超时
					this.owner.owner.selectActivity.handler
							.post(new RetryTimeoutToastRunnable(
									this));
				} else {
					this.owner.owner.selectActivity.handler
							.post(new RetryBusyToastRunnable(
									this));
				}
			} else {
				this.owner.owner.selectActivity.handler
						.post(new RetryNullToastRunnable(
								this));
			}
		} catch (Exception e) {
			// Any exception, including one from handleResult, posts RetryErrorToastRunnable.
			Log.e("quest", "err", e);
			this.owner.owner.selectActivity.handler
					.post(new RetryErrorToastRunnable(this));
		}
	}
}
