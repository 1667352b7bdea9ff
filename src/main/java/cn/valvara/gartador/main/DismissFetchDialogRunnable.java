/*
 * Dismisses fetchDialog after FetchThread finishes. It is posted to the activity handler, and any
 * exception from dismiss is ignored.
 */
package cn.valvara.gartador.main;

final class DismissFetchDialogRunnable implements Runnable {
    final FetchThread fetchThread;

    DismissFetchDialogRunnable(FetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    public final void run() {
        try {
            fetchThread.owner.activity.fetchDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
