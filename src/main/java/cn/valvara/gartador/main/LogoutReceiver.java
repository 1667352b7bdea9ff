/*
 * Broadcast receiver that checks for one action string: when that broadcast's err extra equals
 * ERROR it calls showRemoteLoginAlert on the activity; other actions or err values are ignored.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver extends BroadcastReceiver {
        final attsActivity activity;

        LogoutReceiver(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
                // A matching broadcast must carry the err extra, because equals is called on it
                // without a null check.
                String msgStr = intent.getStringExtra("err");
                if (msgStr.equals("ERROR")) {
                    attsActivity.showRemoteLoginAlert(activity);
                }

            }
        }
    }
