/*
 * Each call to run sends one broadcast through the context given at construction. The broadcast
 * uses the hasMsgUpdated action and an "err" extra of "grb_up".
 */
package cn.valvara.gartador.net;

import android.content.Context;
import android.content.Intent;

final class GrbUpNotifier implements Runnable {
    private final Context context;

    GrbUpNotifier(Context context) {
        this.context = context;
    }

    public final void run() {
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "grb_up");
        context.sendBroadcast(intent);
    }
}
