/*
 * Closes the activity's progress dialog on the handler's thread after NextPageThread has moved
 * forward; an exception from dismiss is swallowed.
 */
package cn.gartador.more;

final class NextDismissRunnable implements Runnable {
    final NextPageThread nextThread;

    NextDismissRunnable(NextPageThread nextThread) {
        super();
        this.nextThread = nextThread;
    }

    public final void run() {
        try {
            this.nextThread.activity.progressDialog.dismiss();
            return;
        }
        catch(Exception e) {
            return;
        }
    }
}
