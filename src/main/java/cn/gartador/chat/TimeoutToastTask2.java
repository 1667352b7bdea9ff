/*
 * Posted by IndoorLocationThread when the decoded reply equals "timeout"; shows "获取室内定位超时" (indoor
 * location timed out) as a short toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TimeoutToastTask2 implements Runnable {
	TimeoutToastTask2(IndoorLocationThread indoorLocationThread) {
		task = indoorLocationThread;
	}

	public final void run() {
		Toast.makeText(task.activity.getApplicationContext(), "获取室内定位超时",
				Toast.LENGTH_SHORT).show();
	}

	final IndoorLocationThread task;
}
