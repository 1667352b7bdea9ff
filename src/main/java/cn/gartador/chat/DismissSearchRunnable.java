/*
 * Posted by SearchThread to dismiss LTActivity's locating dialog through its handler, ignoring any
 * exception.
 */
package cn.gartador.chat;

final class DismissSearchRunnable implements Runnable {

	final SearchThread task;
	
	DismissSearchRunnable(SearchThread task) {
		this.task = task;
	}
	
	public final void run() {
		try {
			this.task.owner.owner.locatingDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
