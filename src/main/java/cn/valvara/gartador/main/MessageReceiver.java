package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Handles only the "com.android.flypigeon.hasMsgUpdated" action. The "err" extra picks the icon:
 * "OK" and "connect" give connect_2, "timeout" gives connect_1, "dw" gives connect_0. Other values
 * are ignored.
 */
final class MessageReceiver extends BroadcastReceiver
{

    final questGlActivity activity;

    MessageReceiver(questGlActivity questglactivity)
    {
        this(questglactivity, (byte) 0);
    }

    private MessageReceiver(questGlActivity questglactivity, byte byte0)
    {
        super();
        activity = questglactivity;
    }

    @Override
	public final void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
        {
            String err = intent.getStringExtra("err");
            if(err.equals("OK"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                // Only "OK" reloads the quest list. The badge update is posted because views may
                // only change on the UI thread.
                activity.quests = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.handler.post(new RefreshBadgeRunnable(this));
            } else
            if(err.equals("connect"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else
            if(err.equals("timeout"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else
            if(err.equals("dw"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else
            if(err.equals("ERROR"))
            {
                // "ERROR" leaves the icon unchanged and hands off to the activity.
                questGlActivity.showLoginWarning(activity);
            }
        }
    }
}
