package cn.valvara.gartador.main;

import android.util.Log;

final class FetchThread extends Thread {
    final FetchClickListener owner;

    FetchThread(FetchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Any exception from access$1400 is logged and toasted; the dismissal below is posted either
     * way.
     */
    public final void run() {
        try {
            PLShowActivity.access$1400(owner.activity);
        } catch (Exception e) {
            Log.e("error", "err", e);
            owner.activity.handler.post(new FetchFailToastRunnable(this));
        }

        owner.activity.handler.post(new DismissFetchDialogRunnable(this));
    }
}
