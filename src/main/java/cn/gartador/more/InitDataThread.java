/*
 * Background thread that loads remote data for the activity, then calls resetLoadAllowed, in that
 * order.
 */
package cn.gartador.more;

final class InitDataThread extends Thread {
    final hodgeActivity activity;

    InitDataThread(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        hodgeActivity.loadRemoteData(this.activity);
        hodgeActivity.resetLoadAllowed(this.activity);
    }
}
