/*
 * Opens WFActivity without waiting for the login reply: it commits loginflag "timeout" to the
 * per-user "WF_" preferences, then starts WFActivity and closes the welcome screen.
 */
package cn.gartador.more;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.valvara.gartador.util.AppConfig;

final class WFTimeoutRunnable implements Runnable{
	WFTimeoutRunnable(WFwelActivity activity){
		this.activity=activity;
	}
	
	public void run(){
		SharedPreferences setting=activity.getApplicationContext().getSharedPreferences("WF_"+AppConfig.getUserId(),
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor et=setting.edit();
		et.putString("loginflag", "timeout");
		// commit writes synchronously, so the flag is stored before the next screen starts.
		et.commit();
		Intent intent=new Intent(activity.getApplicationContext(),WFActivity.class);
		activity.startActivity(intent);
		activity.finish();		
	}
	
	final WFwelActivity activity;
}
