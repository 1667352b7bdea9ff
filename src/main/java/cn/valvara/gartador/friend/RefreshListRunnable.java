package cn.valvara.gartador.friend;

/**
 * Posted after a successful move so that refreshTab runs on the UI thread.
 */
final class RefreshListRunnable implements Runnable {
	RefreshListRunnable(final MoveFileThread task) {
		this.task = task;
	}
	public final void run() {
		CSActivity.refreshTab(this.task.clickListener.activity);
	}

	final MoveFileThread task;
}
