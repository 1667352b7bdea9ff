/*
 * Listens for the "com.android.flypigeon.hasMsgUpdated" broadcast and reacts to its "err" extra.
 * Depending on the value, it sets the connection icon, reloads cachedMessages with a badge
 * refresh, or asks the activity for its remote-login dialog. Broadcasts with any other action are
 * ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageStatusReceiver extends BroadcastReceiver {
    final tgActivity activity;

    MessageStatusReceiver(tgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            // OK reloads the cached messages and updates the badge. connect, timeout and dw only
            // change the connection icon. ERROR calls showRemoteLoginDialog. Other values are ignored.
            if (err.equals("OK")) {
                this.activity.connectIcon
                        .setImageResource(R.drawable.connect_2);
                // The list is reloaded here inside onReceive, and the badge update is posted to
                // the activity's handler, so the new size is in place when that runnable runs.
                this.activity.cachedMessages = ReceiveMessage
                        .loadMembersList("0", "0", "0", this.activity);
                this.activity.uiHandler
                        .post(new MessageCountUpdater(this));
            } else if (err.equals("connect")) {
                // OK and connect both show connect_2, timeout shows connect_1, and dw shows
                // connect_0.
                this.activity.connectIcon
                        .setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                this.activity.connectIcon
                        .setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                this.activity.connectIcon
                        .setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                this.activity.showRemoteLoginDialog();
            }
        }
    }
}
