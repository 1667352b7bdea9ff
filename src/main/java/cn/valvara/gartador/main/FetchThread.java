package cn.valvara.gartador.main;

import android.util.Log;

final class FetchThread extends Thread {
    final FetchClickListener owner;

    FetchThread(FetchClickListener owner) {
        this.owner = owner;
    }

    /**
     * Any exception from refreshProject is logged and toasted; the dismissal below is posted either
     * way.
     */
    public final void run() {
        try {
            PLShowActivity.refreshProject(owner.activity);
        } catch (Exception e) {
            Log.e("error", "err", e);
            owner.activity.handler.post(new FetchFailToastRunnable(this));
        }

        owner.activity.handler.post(new DismissFetchDialogRunnable(this));
    }
}
