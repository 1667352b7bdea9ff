/*
 * Posted by LoadPrefsThread to the activity's handler to dismiss the locating dialog, ignoring any
 * exception.
 */
package cn.gartador.chat;

final class DismissProgressRunnable implements Runnable {

	final LoadPrefsThread task;
	
	DismissProgressRunnable(LoadPrefsThread task) {
		this.task = task;
	}
	
	public final void run() {
		try {
			this.task.owner.locatingDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
