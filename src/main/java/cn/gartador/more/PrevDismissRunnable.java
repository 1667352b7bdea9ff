/*
 * Closes the progress dialog after PrevPageThread has stepped back a page; a failure from dismiss
 * is caught, so the posted task ends quietly.
 */
package cn.gartador.more;

final class PrevDismissRunnable implements Runnable {
    final PrevPageThread pageThread;

    PrevDismissRunnable(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    public final void run() {
        try {
            this.pageThread.activity.progressDialog.dismiss();
            return;
        }
        catch(Exception e) {
            return;
        }
    }
}
