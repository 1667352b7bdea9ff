/*
 * Posted to the UI thread by StatusRefreshThread to dismiss the progress dialog of its long-click
 * host; any exception from dismiss is swallowed.
 */
package cn.gartador.chat;

/**
 * 取消弹窗
 *
 */
final class DismissDialogRunnable implements Runnable {
    final StatusRefreshThread thread;

    DismissDialogRunnable(StatusRefreshThread thread) {
        this.thread = thread;
    }

    public final void run() {
        try {
            thread.host.progressDialog.dismiss();
        } catch (Exception ignored) {}
    }
}
