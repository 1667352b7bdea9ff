/*
 * Runs on the main thread when TimeoutWatchThread reaches its limit. Unless the activity's flagK
 * is set, it opens the login activity named in ActivityNames and finishes this one.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 超时跳转到登录页的 Runnable
 */
final class TimeoutRedirectRunnable2 implements Runnable {
    final TimeoutWatchThread timeoutThread;
    
    TimeoutRedirectRunnable2(TimeoutWatchThread timeoutThread) {
        this.timeoutThread = timeoutThread;
    }
    
    @Override
    public void run() {
        if(!timeoutThread.activity.flagK){
            Intent intent = new Intent(ActivityNames.loginActivity);
            timeoutThread.activity.startActivity(intent);
            timeoutThread.activity.finish();
        }
    }
}
