/*
 * Closes the activity's progress dialog; any exception, such as one from a null dialog, is caught
 * and ignored.
 */
package cn.gartador.more;

final class DismissLoadingRunnable implements Runnable {
    final hodgeActivity activity;

    DismissLoadingRunnable(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
