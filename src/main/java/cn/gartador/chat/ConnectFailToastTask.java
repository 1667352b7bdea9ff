package cn.gartador.chat;

import android.widget.Toast;

final class ConnectFailToastTask implements Runnable {
	ConnectFailToastTask(LTActivity ltactivity) {
		activity = ltactivity;
	}

	public final void run() {
		// A duration of 0 equals Toast.LENGTH_SHORT, so this is a short connection-failure toast.
		Toast.makeText(activity.getApplicationContext(), "连接失败", 0).show();
	}

	final LTActivity activity;
}
