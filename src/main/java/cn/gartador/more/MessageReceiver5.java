package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Reacts to "hasMsgUpdated" broadcasts by switching the connection icon. Only "OK" reloads the
 * unread list and badge, and any unlisted status is ignored.
 */
final class MessageReceiver5 extends BroadcastReceiver {
    final healthActivity activity;
    MessageReceiver5(healthActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onReceive(Context context, Intent intent){
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            // Senders of this action must include "err". Without it s is null and the equals call
            // below throws.
            String s = intent.getStringExtra("err");
            if (s.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                activity.messages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                // The badge refresh is posted to the handler and reads activity.messages when it
                // runs, so it sees the list loaded just above.
                activity.handler.post(new BadgeUpdater2(this));
            } else if (s.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (s.equals("timeout")) {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (s.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (s.equals("ERROR")) {
                healthActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
