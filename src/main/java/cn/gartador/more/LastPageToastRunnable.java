/*
 * Ends a next-page request made while already on the last page: dismisses the progress dialog,
 * ignoring failures, and shows a short last-page toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LastPageToastRunnable implements Runnable {
    final NextPageThread2 task;

    LastPageToastRunnable(NextPageThread2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.task.activity, "已经是最后一页", Toast.LENGTH_SHORT).show();
    }
}
