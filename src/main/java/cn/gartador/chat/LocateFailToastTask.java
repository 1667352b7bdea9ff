/*
 * Posted by IndoorLocationThread when the decoded reply is neither "OK…" nor "timeout"; shows the
 * same short indoor-location-failed toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class LocateFailToastTask implements Runnable {
	LocateFailToastTask(IndoorLocationThread indoorLocationThread) {
		task = indoorLocationThread;
	}

	public final void run() {
		Toast.makeText(task.activity.getApplicationContext(), "获取室内定位失败",
				Toast.LENGTH_SHORT).show();
	}

	final IndoorLocationThread task;
}
