/*
 * Broadcast receiver for GroupActivity that calls GroupActivity.showRemoteLoginDialog only for the
 * action "com.android.flypigeon.hasMsgUpdated" when the "err" extra equals "ERROR". Other
 * broadcasts are ignored.
 */
package cn.valvara.gartador.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdateReceiver extends BroadcastReceiver {
	final GroupActivity activity;
  MsgUpdateReceiver(GroupActivity wActivity) {
    
    this.activity = wActivity;
  }


  @Override
  public final void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
    {
        // Broadcasts with this action must carry an "err" extra, because equals is called on its
        // value.
        if (intent.getStringExtra("err").equals("ERROR")) {
            GroupActivity.showRemoteLoginDialog(this.activity);
          }
    }
  }

}
