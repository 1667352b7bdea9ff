/*
 * Listens for the message-update broadcast and, when that broadcast carries the error value, asks
 * TeamActivity to show its remote-login dialog.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Referenced classes of package cn.valvara.gartador.main:
//            TeamActivity

final class MsgUpdateErrorReceiver2 extends BroadcastReceiver
{

    final TeamActivity activity;

    MsgUpdateErrorReceiver2(TeamActivity teamactivity)
    {
        // The byte argument is ignored by the private constructor. Only the activity is kept.
        this(teamactivity, (byte) 0);
    }

    private MsgUpdateErrorReceiver2(TeamActivity activity, byte byte0)
    {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        // The err extra is read only after the action matches. The action and the value ERROR must
        // both match exactly, case included.
        if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated") && intent.getStringExtra("err").equals("ERROR"))
        {
            TeamActivity.showRemoteLoginDialog(this.activity);
        }
    }
}
