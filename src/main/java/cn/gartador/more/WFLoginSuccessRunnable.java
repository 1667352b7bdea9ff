/*
 * Runs on the activity's handler two seconds after WFLoginThread has stored a successful login.
 * With canDelay set, it opens WFActivity and closes the welcome screen. Otherwise it writes
 * loginflag "ok" and broadcasts the update action with err "WF_login" instead of opening a screen.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.util.AppConfig;

final class WFLoginSuccessRunnable implements Runnable{
	WFLoginSuccessRunnable(WFLoginThread thread){
		this.thread=thread;
	}
	
	public void run(){
		if(thread.activity.canDelay){
			Intent intent = new Intent(thread.activity.getApplicationContext(),
					WFActivity.class);
			thread.activity.startActivity(intent);
			thread.activity.finish();
		}else{
			// The quick entry (WFTimeoutRunnable) marked the lists "timeout" meanwhile: the login has answered.
			thread.activity.getApplicationContext().getSharedPreferences("WF_" + AppConfig.getUserId(), Context.MODE_PRIVATE).edit()
					.putString("loginflag", "ok").commit();
			Intent allIntent = new Intent();
			allIntent.setAction("com.android.flypigeon.hasMsgUpdated");
			allIntent.putExtra("err", "WF_login");
			thread.activity.sendBroadcast(allIntent);
		}
	}
	
	final WFLoginThread thread;
}
