/*
 * Dismisses the activity's processing dialog once MoveFileThread finishes, ignoring any exception
 * from dismiss.
 */
package cn.valvara.gartador.friend;

final class DismissMoveProgressRunnable implements Runnable {
	DismissMoveProgressRunnable(final MoveFileThread task) {
		this.task = task;
	}
	public final void run() {
		try {
			this.task.clickListener.activity.processingDialog.dismiss();
		} catch (Exception e) {
		}
	}

	final MoveFileThread task;
}
