/*
 * Receives the message-status broadcast and applies its "err" extra to the activity. The connect
 * icon shows one of three states, and "OK" also reloads cacheList and posts MessageCountUpdater to
 * refresh the count. "ERROR" is passed to GRActivity.onConnectError, and any other value changes
 * nothing.
 */
package cn.valvara.gartador.friend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class HasMsgReceiver extends BroadcastReceiver
{
	final GRActivity activity;

	HasMsgReceiver(GRActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
		{
			// The broadcast must carry an "err" extra; its value selects the branch below.
			String strStat = intent.getStringExtra("err");
			if (strStat.equals("OK")) 
			{
				this.activity.connectIcon.setImageResource(R.drawable.connect_2);
				this.activity.cacheList = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
				this.activity.handler.post(new MessageCountUpdater(this));
			}
			else if (strStat.equals("connect"))
			{
				this.activity.connectIcon.setImageResource(R.drawable.connect_2);
			}
			else if (strStat.equals("timeout")) 
			{
				this.activity.connectIcon.setImageResource(R.drawable.connect_1);
			} 
			else if (strStat.equals("dw"))
			{
				this.activity.connectIcon.setImageResource(R.drawable.connect_0);
			} 
			else if (strStat.equals("ERROR"))
			{
				GRActivity.onConnectError(this.activity);
			}
		}
	}
}
