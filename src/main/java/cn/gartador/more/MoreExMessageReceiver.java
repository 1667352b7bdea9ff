/*
 * Listens for message-update broadcasts and reflects connection state on the more screen's icon.
 * The "err" extra chooses the outcome: "OK" reloads the item list and posts a badge refresh on the
 * activity's handler. "connect", "timeout" and "dw" only swap the icon, and "ERROR" shows the
 * connection error.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MoreExMessageReceiver extends BroadcastReceiver {
	final MoreExActivity activity;

	MoreExMessageReceiver(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both the action and the "err" extra must be non-null, or equals throws.
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated"))
	    {
			String err = intent.getStringExtra("err");
			if(err.equals("OK"))
			{
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			    activity.items = ReceiveMessage.loadMembersList("0", "0", "0", activity);
			    // The badge update is posted to the handler, not applied directly, so it runs
			    // wherever that handler runs.
			    activity.handler.post(new MoreExReceiverBadgeUpdater(this));
			    
		    }else if(err.equals("connect")){
		    	activity.connectIcon.setImageResource(R.drawable.connect_2);
		    }else if(err.equals("timeout")){
		    	activity.connectIcon.setImageResource(R.drawable.connect_1);
		    }else if(err.equals("dw")){
		    	activity.connectIcon.setImageResource(R.drawable.connect_0);
		    }else if(err.equals("ERROR")){
		    	MoreExActivity.showConnectError(activity);
		    }
	    }
	}
}
