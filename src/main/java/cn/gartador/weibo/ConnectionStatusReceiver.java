package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * wyinfoActivity's receiver for "com.android.flypigeon.hasMsgUpdated": new messages update the
 * badge, the connection codes swap the icon and "ERROR" shows the remote-login dialog.
 */
final class ConnectionStatusReceiver extends BroadcastReceiver {
    final wyinfoActivity activity;

    ConnectionStatusReceiver(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new UpdateCountLabelRunnable(activity));
            } else if (err.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                wyinfoActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
