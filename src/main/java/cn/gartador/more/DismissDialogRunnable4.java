/*
 * Posted by PrevPageThread2 after a page change to close the progress dialog; any exception from
 * dismiss is swallowed.
 */
package cn.gartador.more;

final class DismissDialogRunnable4 implements Runnable {
    final PrevPageThread2 task;

    DismissDialogRunnable4(PrevPageThread2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
