/*
 * Broadcast receiver that maps the "err" extra of hasMsgUpdated broadcasts to UI state: the
 * connection icon, the cached message list with its badge, or the remote-login dialog.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageStatusReceiver3 extends BroadcastReceiver {
    final hodgeActivity activity;

    MessageStatusReceiver3(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored; getAction() is dereferenced directly, so the intent must
        // carry an action.
        if (intent.getAction().equals(
                "com.android.flypigeon.hasMsgUpdated")) {
            String hasNewMsg = intent.getStringExtra("err");

            // The "err" extra must be present because equals is called on it; values outside these
            // five change nothing.
            if (hasNewMsg.equals("OK")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
                // The list is reloaded on the receiver's thread, and only afterwards is the badge
                // update posted to the handler.
                this.activity.cachedMessages = ReceiveMessage
                        .loadMembersList("0", "0", "0",
                                this.activity);
                this.activity.handler.post(new UpdateBadgeRunnable2(this));
            } else if (hasNewMsg.equals("connect")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (hasNewMsg.equals("timeout")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (hasNewMsg.equals("dw")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (hasNewMsg.equals("ERROR")) {
                hodgeActivity.showRemoteLoginDialog(this.activity);
            }
        }
    }
}
