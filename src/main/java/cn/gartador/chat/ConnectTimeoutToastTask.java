package cn.gartador.chat;

import android.widget.Toast;

final class ConnectTimeoutToastTask implements Runnable {
	ConnectTimeoutToastTask(LTActivity ltActivity) {
		activity = ltActivity;
	}

	public final void run() {
		// A duration of 0 equals Toast.LENGTH_SHORT, so this is a short connection-timeout toast.
		Toast.makeText(activity.getApplicationContext(), "连接超时", 0).show();
	}

	final LTActivity activity;
}
