/*
 * Runnable that closes the activity's locatingDialog; any exception thrown by dismiss is caught
 * and ignored.
 */
package cn.gartador.chat;

final class DismissProgressTask2 implements Runnable {
	DismissProgressTask2(IndoorLocationThread indoorLocationThread) {
		task = indoorLocationThread;
	}

	public final void run() {
		try {
			task.activity.locatingDialog.dismiss();
		} catch (Exception ex) {
		}
	}

	final IndoorLocationThread task;
}
