/*
 * Reacts to the "hasMsgUpdated" broadcast by reading its "err" extra. It sets the connection icon
 * to connect_2, connect_1 or connect_0, reloads cachedItems on "OK", and shows the remote-login
 * alert on "ERROR".
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageReceiver2 extends BroadcastReceiver {
    final shshowActivity activity;

    MessageReceiver2(shshowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Other actions and unlisted err values are ignored.
        if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                activity.cachedItems = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                // The list is replaced before UpdateListRunnable is posted, so the label shows the
                // new count.
                activity.handler.post(new UpdateListRunnable(this));
            } else if (err.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                // "ERROR" leaves the connection icon as it was.
                shshowActivity.showRemoteLoginAlert(activity);
            }
        }
    }
}
