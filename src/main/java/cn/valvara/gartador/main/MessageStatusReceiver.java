/*
 * Receives message-update broadcasts and reflects them in questSelectActivity. The connection
 * state picks one of three connectIcon drawables. "OK" also reloads the message list and posts
 * UpdateBadgeRunnable to refresh the count, and "ERROR" shows the remote-login dialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageStatusReceiver extends BroadcastReceiver {
    final questSelectActivity activity;

    MessageStatusReceiver(questSelectActivity activity) {
        this(activity, (byte) 0);
    }

    private MessageStatusReceiver(questSelectActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored; for this action the err extra must be present, since equals
        // on a null err throws. Unrecognised err values change nothing.
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
                this.activity.list = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
                this.activity.handler.post(new UpdateBadgeRunnable(this));
            } else if (err.equals("connect")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                questSelectActivity.showRemoteLoginDialog(this.activity);
            }
        }
    }
}
