/*
 * Unless the timeout thread's owning activity is marked stopped, opens the login screen by its
 * action name and finishes that activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class DelayedStartTask implements Runnable {
	
	DelayedStartTask(final AddTeamTimeoutThread timeoutThread) {
		super();
		this.owner = timeoutThread;
	}

	public final void run() {
        if (!this.owner.owner.stopped) {
        	final Intent i = new Intent(ActivityNames.loginActivity);
            this.owner.owner.startActivity(i);
            this.owner.owner.finish();
        }
    }
	
	final AddTeamTimeoutThread owner;
}
