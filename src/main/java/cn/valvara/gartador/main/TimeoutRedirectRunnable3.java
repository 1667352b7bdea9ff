/*
 * Posted by TimeoutWatchdogThread3 after sixty seconds. It opens the login screen and finishes
 * TeamActivity only while canStartThread is false, so setting that flag true beforehand cancels
 * the redirect.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable3 implements Runnable {
    final TimeoutWatchdogThread3 owner;

    TimeoutRedirectRunnable3(TimeoutWatchdogThread3 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!this.owner.activity.canStartThread) {
            Intent intent = new Intent(ActivityNames.loginActivity);

            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
