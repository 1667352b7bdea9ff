/*
 * Closes the fetch progress dialog, ignoring any failure, then redraws the contact list that
 * SyncThread has just filled.
 */
package cn.gartador.more;

final class RefreshListRunnable implements Runnable {
    final SyncThread task;

    RefreshListRunnable(SyncThread task) {
        this.task = task;
    }
    @Override
	public final void run() {
        try {
            task.activity.fetchProgress.dismiss();
        } catch (Exception e) {
        }
        task.activity.listAdapter.notifyDataSetChanged();
    }
}
