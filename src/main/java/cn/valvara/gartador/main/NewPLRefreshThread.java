/*
 * Background half of the refresh: calls rebuildGroupKeys or refreshGroupKeys depending on the
 * owner's enabled flag, then posts NewPLRefreshDoneRunnable, which toggles that flag.
 */
package cn.valvara.gartador.main;

final class NewPLRefreshThread extends Thread {
    final NewPLRefreshClickListener listener;

    NewPLRefreshThread(NewPLRefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.owner.enabled) {
            PLNewActivity.rebuildGroupKeys(listener.owner);
        } else {
            listener.owner.refreshGroupKeys();
        }
        listener.owner.handler.post(new NewPLRefreshDoneRunnable(this));
    }
}
