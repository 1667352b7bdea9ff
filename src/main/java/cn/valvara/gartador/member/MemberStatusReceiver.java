/*
 * Listens for the message-update broadcast and reacts to the status in its "err" extra. The status
 * sets the activity's connection icon, and an OK status also refreshes the list and the message
 * count. "dw" and "ERROR" are passed to MemberActivity.handleStatus with codes 0 and 1.
 */
package cn.valvara.gartador.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.valvara.gartador.R;

final class MemberStatusReceiver extends BroadcastReceiver {

	final MemberActivity activity;
	
	MemberStatusReceiver(MemberActivity memberActivity) {
		this.activity = memberActivity;
		
	}

	public final void onReceive(Context context, Intent intent) {
		// Only the one action string is handled; any other broadcast is ignored.
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String status = null;
			status = intent.getStringExtra("err");
			if (status.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// A failure while refreshing the adapter is logged under "Member8" and does not
				// stop the count update below.
				try {
					if (activity.listAdapter != null) {
						activity.listAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					
					MemberActivity.logError("Member8", e);
				
				}
				// new Handler() binds to the looper of the thread running onReceive, which by
				// default is the main thread, so the count update runs there after this broadcast
				// is handled.
				Handler refreshHandler = new Handler();
				refreshHandler.post(new MemberCountUpdater(this));

			} else if (status.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (status.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if(status.equals("dw")){
				activity.connectIcon.setImageResource(R.drawable.connect_0);
				MemberActivity.handleStatus(activity, 0);
			} else if(status.equals("ERROR")){
				MemberActivity.handleStatus(activity, 1);
			}
		}
	}
}
