/*
 * Shows a short "获取失败" toast; CsFetchThread posts it when the shared list request returns null.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class FetchNullToastTask implements Runnable {

	private final CsFetchThread fetchThread;

	FetchNullToastTask(CsFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.fetchThread.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
	}
}
