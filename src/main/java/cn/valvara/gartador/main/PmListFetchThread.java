/*
 * Fetches the list in the background through ServerApi.submitGame("list", ""). A decoded reply
 * starting "OK|" is split into parts and handed to OpenPmListRunnable, while any other reply posts
 * ShowTimeoutToast. No reply posts ShowRankErrorToast, and an exception is logged and posts
 * ShowRankExceptionToast. All UI work goes through the activity's handler.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class PmListFetchThread extends Thread {
    String[] parts;
    final PmListClickListener owner;

    PmListFetchThread(PmListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        super.run();
        try {
            String response = ServerApi.submitGame("list", "");
            if (response != null) {
                String decoded = CodeCipher.decode(response);
                if (decoded.startsWith("OK|")) {
                    this.parts = decoded.split("\\|");
                    this.owner.activity.handler.post(new OpenPmListRunnable(this));
                    return;
                }
                this.owner.activity.handler.post(new ShowTimeoutToast(this));
                return;
            }
            this.owner.activity.handler.post(new ShowRankErrorToast(this));
        } catch (Exception e) {
            Log.e("quest", "err", e);
            this.owner.activity.handler.post(new ShowRankExceptionToast(this));
        }
    }
}
