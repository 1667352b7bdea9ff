/*
 * Handles only the hasMsgUpdated broadcast and maps its err extra onto the owner's connection
 * icon. OK and connect show connect_2, timeout shows connect_1, dw shows connect_0, and ERROR
 * calls showConnectionError. OK also reloads cachedMessages and posts a count-label update. Other
 * err values change nothing.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class HasMsgUpdatedReceiver extends BroadcastReceiver {
    final synActivity owner;

    HasMsgUpdatedReceiver(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
            String err = intent.getStringExtra("err");
            if (err.equals("OK")) {
                owner.connectIcon.setImageResource(R.drawable.connect_2);
                // cachedMessages is replaced before the label task is posted, so that task reads
                // the new list size.
                owner.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", owner);
                owner.handler.post(new UpdateCountLabelTaskThird(this));
            } else if (err.equals("connect")) {
                owner.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
                owner.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
                owner.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
                synActivity.showConnectionError(owner);
            }

        }
    }
}
