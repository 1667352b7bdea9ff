/*
 * Posted by NextPageThread2 once the next page is shown, closing the progress dialog and
 * swallowing any exception it raises.
 */
package cn.gartador.more;

final class DismissNextPageRunnable implements Runnable {
    final NextPageThread2 task;

    DismissNextPageRunnable(NextPageThread2 task) {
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
