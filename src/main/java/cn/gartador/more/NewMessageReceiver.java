/*
 * Broadcast receiver that reacts only to the hasMsgUpdated action, reading the "err" extra to set
 * the activity's connection icon. On "OK" it also reloads cacheList and posts a count refresh to
 * the handler; "ERROR" goes to handleConnectError, and any other value is ignored.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class NewMessageReceiver extends BroadcastReceiver {
   final AddAllTeamActivity activity;
   NewMessageReceiver(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
	      if(intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")){
			   String resultValue = intent.getStringExtra("err");
			   // The "err" extra must be present; a missing one gives null and this equals call
			   // throws.
			   if(resultValue.equals("OK")){
				        this.activity.connectIcon.setImageResource(R.drawable.connect_2);
				        this.activity.cacheList = ReceiveMessage.loadMembersList("0","0","0",activity);
				        this.activity.handler.post(new ReloadMembersRunnable(this));
			   }else if(resultValue.equals("connect")){
				       this.activity.connectIcon.setImageResource(R.drawable.connect_2);
			   }else if(resultValue.equals("timeout")){
				       this.activity.connectIcon.setImageResource(R.drawable.connect_1);
			   }else if(resultValue.equals("dw")){
				       this.activity.connectIcon.setImageResource(R.drawable.connect_0);
			   }else if(resultValue.equals("ERROR")){
				       this.activity.handleConnectError();
			   }
		  }   
   }
}
