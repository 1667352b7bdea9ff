/*
 * Each call to run sends one broadcast through the context given at construction. The broadcast
 * uses the hasMsgUpdated action and an "err" extra of "lt_mt_pro".
 */
package cn.valvara.gartador.net;

import android.content.Context;
import android.content.Intent;

final class LtMtProNotifier implements Runnable {
    private final Context context;

    LtMtProNotifier(Context context) {
        this.context = context;
    }

    public final void run() {
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "lt_mt_pro");
        context.sendBroadcast(intent);
    }
}
