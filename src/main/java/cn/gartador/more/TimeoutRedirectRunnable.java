/*
 * Posted by TimeoutThread4 after 60 seconds. Unless the activity's destroyed flag is set, it opens
 * the login intent action and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable implements Runnable {
	
	TimeoutRedirectRunnable(TimeoutThread4 timeoutThread4) {
		
		this.timer = timeoutThread4;
	}
	
	
	final TimeoutThread4 timer;
	
	@Override
	public final void run() {
		
		if (timer.activity.destroyed) {
	        return;
	    }
		Intent intent = new Intent(ActivityNames.loginActivity);
        timer.activity.startActivity(intent);
        timer.activity.finish();
	}
}
