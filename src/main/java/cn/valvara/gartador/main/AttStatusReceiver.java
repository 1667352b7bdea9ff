package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AttStatusReceiver extends BroadcastReceiver
{
  final attActivity owner;

  AttStatusReceiver(attActivity paramattActivity)
  {
    this.owner = paramattActivity;
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Broadcasts with any other action are ignored.
    if (paramIntent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
    {
      String str = paramIntent.getStringExtra("err");
      // Compared exactly: "ERROR" shows the remote-login dialog, "wf_send_pro" refreshes the upload progress,
      // anything else does nothing.
      if (str.equals("ERROR"))
      {
        attActivity.showRemoteLoginDialog(this.owner);
      }
      else if (str.equals("wf_send_pro"))
      {
        try
        {
          attActivity.refreshUploadProgress(this.owner, false);
        }
        catch (Exception localException)
        {
        }
      }
    }
  }
}
