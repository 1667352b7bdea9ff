/*
 * Shows a short "获取失败" toast through the application context; CsFetchThread posts it after an
 * exception during the fetch.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class FetchErrorToastTask implements Runnable {

	private final CsFetchThread fetchThread;

	FetchErrorToastTask(CsFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.fetchThread.activity.getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
	}
}
