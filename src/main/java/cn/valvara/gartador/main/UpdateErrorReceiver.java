/*
 * Shows the activity's remote-login alert when the received broadcast has the message-updated
 * action and an "err" extra equal to "ERROR"; any other broadcast is ignored.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateErrorReceiver extends BroadcastReceiver
{
  final upsaleActivity activity;

  UpdateErrorReceiver(upsaleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if ((intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) && (intent.getStringExtra("err").equals("ERROR")))
      activity.showRemoteLoginAlert();
  }
}
