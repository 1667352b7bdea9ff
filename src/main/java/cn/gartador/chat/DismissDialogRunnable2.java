/*
 * Dismisses the progress dialog reached through FetchInfoThread.owner, with no exception handling
 * around the call.
 */
package cn.gartador.chat;

final class DismissDialogRunnable2 implements Runnable {

    final FetchInfoThread owner;

    DismissDialogRunnable2(FetchInfoThread task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        this.owner.owner.progressDialog.dismiss();
    }
}
