/*
 * Runs on the handler when TimeoutThread9 reaches its limit. Unless the activity's responded flag
 * is set, it opens the login activity and finishes the current one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable3 implements Runnable {

	final TimeoutThread9 owner;
	
	TimeoutRunnable3(TimeoutThread9 owner){
		this.owner = owner;
	}

	public final void run(){
		if (!owner.activity.responded) {
			Intent intent = new Intent(ActivityNames.loginActivity);

			owner.activity.startActivity(intent);

			owner.activity.finish();
		}
	}
}
