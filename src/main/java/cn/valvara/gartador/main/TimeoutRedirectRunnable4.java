/*
 * Posted by TimeoutThread5 when its countdown ends. Unless loginPending is true, it starts the
 * login activity and finishes VisActivity, so the activity leaves the back stack.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable4 implements Runnable {
	final TimeoutThread5 outer; 
	TimeoutRedirectRunnable4(TimeoutThread5 outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {  

		if (outer.activity.loginPending != true) {
			Intent intent = new Intent(ActivityNames.loginActivity);
			outer.activity.startActivity(intent);
			outer.activity.finish();
		}

	}
}
