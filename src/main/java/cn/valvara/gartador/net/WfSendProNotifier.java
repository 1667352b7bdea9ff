/*
 * Each call to run sends one broadcast through the context given at construction. The broadcast
 * uses the hasMsgUpdated action and an "err" extra of "wf_send_pro".
 */
package cn.valvara.gartador.net;

import android.content.Context;
import android.content.Intent;

final class WfSendProNotifier implements Runnable {
    private final Context context;

    WfSendProNotifier(Context context) {
        this.context = context;
    }

    public final void run() {
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "wf_send_pro");
        context.sendBroadcast(intent);
    }
}
