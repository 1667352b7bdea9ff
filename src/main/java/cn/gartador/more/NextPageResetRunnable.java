/*
 * Resets the view when a next-page request finds no items: shows bgText, hides the list, and sets
 * the label to "0/0".
 */
package cn.gartador.more;

import android.view.View;

final class NextPageResetRunnable implements Runnable {
    final NextPageThread2 task;

    NextPageResetRunnable(NextPageThread2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // One try covers all three calls, so a failed dismiss also skips the visibility swap.
        try {
            this.task.activity.progressDialog.dismiss();
            this.task.activity.bgText.setVisibility(View.VISIBLE);
            this.task.activity.hodList.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        this.task.activity.pageText.setText("0/0");
    }
}
