/*
 * Broadcast receiver that opens the remote-login dialog on the visitor activity when the update
 * broadcast reports an error.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdateReceiver2 extends BroadcastReceiver {
       MsgUpdateReceiver2(VisActivity visActivity) { 
        this.activity = visActivity;
	}
       final VisActivity activity;
	public final void onReceive(Context context, Intent intent) {
	   // Only this action with "err" equal to "ERROR" shows the remote-login dialog.
	   if ((intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) && (intent.getStringExtra("err").equals("ERROR"))) {
	      VisActivity.showRemoteLoginDialog(this.activity);
	   }
}
   }
