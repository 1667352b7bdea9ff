/*
 * Listens for the message-update broadcast and, depending on its "err" extra, either opens the
 * activity's remote-login dialog or refreshes its upload progress.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AttStatusReceiver extends BroadcastReceiver
{
  final attActivity owner;

  AttStatusReceiver(attActivity owner)
  {
    this.owner = owner;
  }

  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
    {
      // A matching broadcast must carry an "err" string, since a null extra would throw at the
      // first equals.
      String str = intent.getStringExtra("err");
      // Compared exactly: "ERROR" shows the remote-login dialog, "wf_send_pro" refreshes the upload progress,
      // anything else does nothing.
      if (str.equals("ERROR"))
      {
        attActivity.showRemoteLoginDialog(this.owner);
      }
      else if (str.equals("wf_send_pro"))
      {
        // Exceptions from the progress refresh are swallowed so none escapes onReceive.
        try
        {
          attActivity.refreshUploadProgress(this.owner, false);
        }
        catch (Exception e)
        {
        }
      }
    }
  }
}
