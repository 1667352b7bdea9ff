/*
 * Posted by TimeoutWatchThread when its count runs out: unless the activity's loginPromptEnabled
 * flag is true, starts the login activity and finishes the current one; otherwise it does nothing.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRestartRunnable implements Runnable
{
    final TimeoutWatchThread timeoutThread;

    TimeoutRestartRunnable(TimeoutWatchThread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }

    @Override
    public final void run() {
        if (!this.timeoutThread.activity.loginPromptEnabled) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            this.timeoutThread.activity.startActivity(intent);
            this.timeoutThread.activity.finish();
		}
	}
}
