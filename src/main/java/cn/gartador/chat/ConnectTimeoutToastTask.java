/*
 * Runnable that shows the "连接超时" (connection timed out) message as a short toast on the activity's
 * application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ConnectTimeoutToastTask implements Runnable {
	ConnectTimeoutToastTask(LTActivity ltActivity) {
		activity = ltActivity;
	}

	public final void run() {
		// A short connection-timeout toast.
		Toast.makeText(activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
	}

	final LTActivity activity;
}
