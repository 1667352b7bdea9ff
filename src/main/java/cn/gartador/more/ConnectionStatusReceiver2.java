package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * ctgActivity's receiver for "com.android.flypigeon.hasMsgUpdated": connection icon, unread badge,
 * and the remote-login dialog on "ERROR".
 */
final class ConnectionStatusReceiver2 extends BroadcastReceiver {
    final ctgActivity activity;

    ConnectionStatusReceiver2(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                activity.receivedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.uiHandler.post(new UnreadBadgeRefresher2(activity));
            } else if (err.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                ctgActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
