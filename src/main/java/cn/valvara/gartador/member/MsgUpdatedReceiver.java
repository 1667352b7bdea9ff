/*
 * Reacts to the hasMsgUpdated broadcast. Only when its "err" extra equals "ERROR" does it show
 * AddActivity's remote-login dialog; all other broadcasts are ignored.
 */
package cn.valvara.gartador.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdatedReceiver extends BroadcastReceiver
{
  final AddActivity activity;

  MsgUpdatedReceiver(AddActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceive(Context context, Intent intent)
  {
    if ((intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) && (intent.getStringExtra("err").equals("ERROR")))
      AddActivity.showRemoteLoginDialog(this.activity);
  }
}
