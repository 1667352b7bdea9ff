/*
 * Runs on the handler once TimeoutThread6 hits its limit; only if the activity's threadStartable
 * flag is false does it open login and finish.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutLaunchRunnable implements Runnable{
    final TimeoutThread6 timeoutThread;
    TimeoutLaunchRunnable(TimeoutThread6 timeoutThread){
        super();
        this.timeoutThread = timeoutThread;
    }
    public void run() {
        // A true flag makes this run do nothing.
        if(!timeoutThread.activity.threadStartable){
            //尚未返回
            Intent i = new Intent(ActivityNames.loginActivity);
            timeoutThread.activity.startActivity(i);
            timeoutThread.activity.finish();
        }
    }
}
