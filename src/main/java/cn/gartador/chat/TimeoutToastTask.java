/*
 * Runs on the activity's handler. It closes the fetch's progress dialog if it is still showing,
 * then shows the timeout toast. ChatFetchThread posts it both for timeout or error replies and for
 * exceptions.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TimeoutToastTask implements Runnable {

	TimeoutToastTask(ChatFetchThread thread) {
		super();
		loader = thread;
	}

	final ChatFetchThread loader;
	@Override
	public void run() {
		if (loader.owner.progressDialog != null
				&& loader.owner.progressDialog.isShowing()) {
			try {
				loader.owner.progressDialog.dismiss();
			} catch (Exception t) {
			}
		}
		Toast.makeText(loader.owner.parent.activity, "连接超时", Toast.LENGTH_SHORT)
				.show();
	}
}
