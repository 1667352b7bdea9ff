/*
 * Receives the "hasMsgUpdated" broadcast and shows the connection state in titleConnect. The "err"
 * extra picks the case. "OK" also reloads cacheList through ReceiveMessage.loadMembersList and
 * posts a BadgeUpdateRunnable to the handler. "connect", "timeout" and "dw" only swap the icon,
 * "ERROR" shows the remote-login dialog, and any other value does nothing.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageReceiver extends BroadcastReceiver {
    final shmainActivity activity;

    MessageReceiver(final shmainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onReceive(final Context mContext, final Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            final String err = intent.getStringExtra("err");
            // Each broadcast with this action must carry an "err" extra, because the extra is read
            // without a null check.
            if (err.equals("OK")) {
                this.activity.titleConnect.setImageResource(R.drawable.connect_2);
                this.activity.cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
                // The badge refresh is posted through the handler so that it runs on the UI thread
                // after the list is replaced.
                this.activity.handler.post(new BadgeUpdateRunnable(this));
            } else if (err.equals("connect")) {
                this.activity.titleConnect.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                this.activity.titleConnect.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                this.activity.titleConnect.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                shmainActivity.showRemoteLoginDialog(this.activity);
            }
        }
    }
}
