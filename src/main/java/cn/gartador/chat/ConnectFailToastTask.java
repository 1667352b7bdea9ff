/*
 * Runnable that shows the "连接失败" (connection failed) message as a short toast on the activity's
 * application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ConnectFailToastTask implements Runnable {
	ConnectFailToastTask(LTActivity ltactivity) {
		activity = ltactivity;
	}

	public final void run() {
		// A short connection-failure toast.
		Toast.makeText(activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
	}

	final LTActivity activity;
}
