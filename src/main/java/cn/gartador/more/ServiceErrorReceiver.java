/*
 * Shows MainbgActivity's remote-login dialog only for the hasMsgUpdated action carrying an "err"
 * extra equal to "ERROR". Other actions, and a missing or different extra, are ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ServiceErrorReceiver extends BroadcastReceiver {

    final MainbgActivity activity;

    ServiceErrorReceiver(MainbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")
                && "ERROR".equals(intent.getStringExtra("err"))) {
            activity.showRemoteLoginDialog();
        }
    }
}
