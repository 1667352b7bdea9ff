/*
 * Runs on the main thread to leave the screen: it calls prepareForExit on the activity, waits 200
 * ms, interrupts the given thread, then starts the login activity and finishes this one.
 */
package cn.gartador.weibo;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 中断后退出的 Runnable
 */
final class ExitAfterInterruptRunnable implements Runnable {
    final CancelDialogClickListener cancelListener;
    private final Thread thread;
    
    ExitAfterInterruptRunnable(CancelDialogClickListener cancelListener, Thread thread) {
        this.cancelListener = cancelListener;
        this.thread = thread;
    }
    
    @Override
    public void run() {
        wyinfoActivity.prepareForExit(cancelListener.activity);
        try {
            // The sleep blocks the main thread. If the sleep is interrupted, the thread is not
            // interrupted, but the login screen still opens.
            Thread.sleep(200);
            thread.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(ActivityNames.loginActivity);
        cancelListener.activity.startActivity(intent);
        cancelListener.activity.finish();
    }
}
