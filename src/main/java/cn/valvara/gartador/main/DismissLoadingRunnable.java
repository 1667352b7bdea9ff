/*
 * Dismisses uploadDialog after LoadDataThread's uploadJob returns. Any exception from dismiss is
 * ignored.
 */
package cn.valvara.gartador.main;

final class DismissLoadingRunnable implements Runnable {
    final LoadDataThread thread;

    DismissLoadingRunnable(LoadDataThread thread) {
        this.thread = thread;
    }

    public final void run() {
        try {
            thread.owner.activity.uploadDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
