/*
 * Handles the message-update broadcast according to its err extra. OK, connect, timeout and dw
 * each set a connection icon. OK also reloads cachedQuests and posts a MessageCountRunnable to
 * refresh the badge. ERROR opens the remote-login dialog, and other values are ignored.
 */
package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

// 消息更新广播接收器
final class MessageReceiver3 extends BroadcastReceiver
{
    final questFetchActivity activity;

    MessageReceiver3(questFetchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        
        if (action.equals("com.android.flypigeon.hasMsgUpdated"))
        {
            String result = intent.getStringExtra("err");
            
            // The err extra must be present, since equals is called on it directly.
            if (result.equals("OK"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
                // The badge update is posted through uiHandler and reads cachedQuests when it
                // runs, so it sees the list loaded here.
                activity.cachedQuests = ReceiveMessage.loadMembersList("0", "0", "0", activity);
                activity.uiHandler.post(new MessageCountRunnable(this));
            }
            else if (result.equals("connect"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            }
            else if (result.equals("timeout"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_1);
            }
            else if (result.equals("dw"))
            {
                activity.connectIcon.setImageResource(R.drawable.connect_0);
            }
            else if (result.equals("ERROR"))
            {
                questFetchActivity.showRemoteLoginDialog(activity);
            }
        }
    }
}
