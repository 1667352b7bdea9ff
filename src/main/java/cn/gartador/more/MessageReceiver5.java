/*
 * Reacts to the hasMsgUpdated broadcast on the health list screen, where the "err" extra selects a
 * connection icon, a message reload or the remote-login dialog. Other values and other actions
 * change nothing.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageReceiver5 extends BroadcastReceiver {
    final healthActivity activity;
    MessageReceiver5(healthActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent){
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            // Senders of this action must include "err". Without it err is null and the equals call
            // below throws.
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                // Messages are reloaded here, then BadgeUpdater2 is posted to the handler so the
                // badge shows the new count; for example, three loaded messages show "3".
                activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new BadgeUpdater2(this));
            } else if (err.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                // connect_1 stands for timeout, connect_0 for "dw", and connect_2 for both OK and
                // connect.
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                healthActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
