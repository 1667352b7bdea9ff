/*
 * Receiver that reacts only to the message-update broadcast, using its "err" extra as a status
 * word. "OK" reloads cachedMessages and posts a badge refresh to the handler. "connect", "timeout"
 * and "dw" set the three connection icons. "ERROR" calls freshThread, and any other value is
 * ignored.
 */
package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class StatusReceiver extends BroadcastReceiver {
    final wywelActivity activity;

    StatusReceiver(wywelActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            // The extra must be present for this action, because it is compared with equals
            // directly.
            String result = intent.getStringExtra("err");
            if (result.equals("OK")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
                // The cached list is replaced wholesale by a fresh load rather than merged.
                this.activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
                // The badge is updated through the handler, not directly from onReceive.
                this.activity.handler.post(new BadgeRefreshRunnable(this));
            } else if (result.equals("connect")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (result.equals("timeout")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (result.equals("dw")) {
                this.activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (result.equals("ERROR")) {
                this.activity.freshThread();
            }
        }
    }
}
