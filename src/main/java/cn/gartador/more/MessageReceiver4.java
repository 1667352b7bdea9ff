/*
 * Broadcast receiver that reacts only to the hasMsgUpdated action and maps its err extra to the
 * connection icon. OK and connect show connect_2, timeout shows connect_1, dw shows connect_0, and
 * ERROR calls showConnectError.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MessageReceiver4 extends BroadcastReceiver {
	
	
	MessageReceiver4(WBActivity wBActivity) {
		this.activity = wBActivity;
	}
	
	final WBActivity activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")){
			String err = intent.getStringExtra("err");
			if (err.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// On OK the message list is reloaded here, inside onReceive, and the badge refresh
				// is posted to the handler afterwards, so it reads the new list.
				activity.messageList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				
				activity.handler.post(new BadgeUpdateAfterMessageRunnable(this));
				
			} else if (err.equals("connect")) {
                activity.connectIcon.setImageResource(R.drawable.connect_2);
            } else if (err.equals("timeout")) {
            	activity.connectIcon.setImageResource(R.drawable.connect_1);
            } else if (err.equals("dw")) {
            	activity.connectIcon.setImageResource(R.drawable.connect_0);
            } else if (err.equals("ERROR")) {
            	activity.showConnectError();
            }
			
		}
	}
}
