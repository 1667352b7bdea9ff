/*
 * Posted by IndoorLocationThread when the server returns null; shows the short "获取室内定位失败" toast on
 * the application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class LocateNullToastTask implements Runnable {
	LocateNullToastTask(IndoorLocationThread indoorLocationThread) {
		task = indoorLocationThread;
	}

	public final void run() {
		Toast.makeText(task.activity.getApplicationContext(), "获取室内定位失败",
				Toast.LENGTH_SHORT).show();
	}

	final IndoorLocationThread task;
}
