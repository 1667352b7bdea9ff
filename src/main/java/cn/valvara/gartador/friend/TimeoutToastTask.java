/*
 * Shows a short "获取超时" toast; CsFetchThread posts it when the fetch returns exactly "timeout".
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class TimeoutToastTask implements Runnable {

	private final CsFetchThread fetchThread;

	TimeoutToastTask(CsFetchThread fetchThread) {
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() {
		Toast.makeText(this.fetchThread.activity.getApplicationContext(), "获取超时", Toast.LENGTH_SHORT).show();
	}
}
