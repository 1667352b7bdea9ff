/*
 * Posted by AddTimeoutThread once its countdown ends. Unless the activity's canStartAlertThread
 * flag is true, it starts the login activity and finishes AddActivity.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class AddTimeoutRedirectRunnable implements Runnable {
    final AddTimeoutThread thread;

    AddTimeoutRedirectRunnable(AddTimeoutThread thread) {
        this.thread = thread;
    }

    public final void run() {
        if (thread.activity.canStartAlertThread != true) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            thread.activity.startActivity(intent);
            thread.activity.finish();
        }
    }
}
