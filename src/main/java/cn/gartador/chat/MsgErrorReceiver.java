/*
 * Watches the message-update broadcast and opens the remote-login dialog of the owning image
 * screen when its "err" extra is "ERROR".
 */
package cn.gartador.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgErrorReceiver extends BroadcastReceiver {
    /**
     * ChatShowImg instance.
     */
    final ChatShowImg activity;

    MsgErrorReceiver(ChatShowImg activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            // Other "err" values, such as the one SendImageClickListener sends, are ignored.
            if (intent.getStringExtra("err").equals("ERROR")) {
                ChatShowImg.showRemoteLoginDialog(activity);
            }
        }
    }

}
