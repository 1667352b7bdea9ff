package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for message-update broadcasts on behalf of PLNewActivity.
 */
final class MsgUpdateReceiver extends BroadcastReceiver {
    MsgUpdateReceiver(PLNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the hasMsgUpdated action whose "err" extra equals "ERROR" calls showRemoteLoginDialog. A
        // missing "err" extra makes equals throw here.
        if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            if(intent.getStringExtra("err").equals("ERROR")) {
                PLNewActivity.showRemoteLoginDialog(this.activity);
            }

        }
    }

    final PLNewActivity activity;
}
