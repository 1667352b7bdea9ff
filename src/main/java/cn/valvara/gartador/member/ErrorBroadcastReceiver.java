/*
 * Receiver for MemberImActivity. When a broadcast has the hasMsgUpdated action and an err extra
 * exactly equal to "ERROR", it calls showRemoteLoginDialog.
 */
package cn.valvara.gartador.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ErrorBroadcastReceiver extends BroadcastReceiver {
    final MemberImActivity activity;

    ErrorBroadcastReceiver(MemberImActivity memberImActivity) {
        this.activity = memberImActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and so are matching ones whose err extra
        // holds another value.
        if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
            if (intent.getStringExtra("err").equals("ERROR")) {
                MemberImActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
