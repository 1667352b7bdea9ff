/*
 * Counts one-second sleeps; at the 60th it posts TimeoutRedirectRunnable2 to the activity's
 * handler and stops. An interrupt ends the loop at once without posting anything.
 */
package cn.gartador.weibo;

import android.util.Log;

/**
 * 超时监控线程
 */
final class TimeoutWatchThread extends Thread {
    final wyinfoActivity activity;
    
    TimeoutWatchThread(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        int time = 0;
        int timeout = 1000;
        boolean running = true;
        
        while(running){
            try {
                Thread.sleep(timeout);
                time++;
                Log.d("TAG", "异地超时:"+time);
                // time > 59 first holds when time reaches 60, that is, about 60 seconds after
                // start.
                if(time>59){
                    activity.handler.post(new TimeoutRedirectRunnable2(this));
                    time = 0;
                    running = false;
                }
            } catch (InterruptedException e) {
                running = false;
                time = 0;
            }
            
        }
    }
}
