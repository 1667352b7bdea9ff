/*
 * Receiver for the "hasMsgUpdated" broadcast that routes on its err extra: "ERROR" opens the
 * remote login dialog, "wf_send_pro" refreshes the send activity's progress, and other values are
 * ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SendResultReceiver extends BroadcastReceiver
{

   final WFSendActivity activity;

   SendResultReceiver(WFSendActivity activity)
   {
      // The byte argument is unused; it only selects the private constructor.
      this(activity, (byte)0);
   }

   private SendResultReceiver(WFSendActivity activity, byte unused)
   {
      this.activity = activity;
   }

   public final void onReceive(Context context, Intent intent)
   {
      if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
      {
          String err = intent.getStringExtra("err");
          // Expects every such broadcast to carry an err extra.
          if(err.equals("ERROR"))
          {
              WFSendActivity.showRemoteLoginDialog(activity);
          } else
          {
              if(err.equals("wf_send_pro"))
                  try
                  {
                      activity.updateProgress(false);
                  }
                  catch(Exception exception) { }
          }
      }
   }
}
