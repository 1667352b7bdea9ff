/*
 * Resets the paged list to empty: dismisses the loading dialog, zeroes pageNumber, shows "0/0",
 * then posts the swap to the empty view.
 */
package cn.gartador.more;

final class ClearListRunnable implements Runnable {
    final hodgeActivity activity;

    ClearListRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // A failed dismiss is swallowed so the reset still runs.
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        this.activity.pageNumber = 0;
        this.activity.pageText.setText("0/0");
        this.activity.handler.post(new ShowEmptyViewRunnable(this));
    }
}
