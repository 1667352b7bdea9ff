/*
 * Closes the activity's progress dialog for DetailLoadThread; an exception from dismiss is
 * swallowed so it does not propagate.
 */
package cn.gartador.more;

final class DismissDialogRunnable implements Runnable {
    final DetailLoadThread holder;

    DismissDialogRunnable(DetailLoadThread holder) {
        this.holder = holder;
    }
    @Override
	public final void run() {
        try {
            holder.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
