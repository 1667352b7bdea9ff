/*
 * Receiver for the "com.android.flypigeon.hasMsgUpdated" broadcast that maps its "err" extra onto
 * the connection icon and message badge. "OK" and "connect" both set connect_2, "timeout" sets
 * connect_1, "dw" sets connect_0, and "ERROR" opens the remote-login dialog; any other value is
 * ignored.
 */
package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class HasMsgReceiver extends BroadcastReceiver {
    HasMsgReceiver(wyshowActivity wyshowactivity) {
        owner = wyshowactivity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            // err.equals throws if the extra is missing, so senders must include it.
            if (err.equals("OK")) {
                owner.connectIcon.setImageResource(R.drawable.connect_2);
                // Only on "OK" is the cached list reloaded, after which MessageBadgeRunnable
                // redraws the badge from its new size.
                owner.cachedBlogs = ReceiveMessage.loadMembersList("0", "0", "0", owner);
                owner.uiHandler.post(new MessageBadgeRunnable(this));
            } else if (err.equals("connect")) {
                owner.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                owner.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                owner.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                wyshowActivity.showRemoteLoginDialog(owner);
            }
        }
    }

    final wyshowActivity owner;
}
