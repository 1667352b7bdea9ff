/*
 * Shows a short "获取失败" toast; CsFetchThread posts it when the reply is neither "timeout" nor
 * prefixed with "ok|".
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class FetchFailedToastTask implements Runnable {

	private final CsFetchThread fetchThread;

	FetchFailedToastTask(CsFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.fetchThread.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
	}
}
