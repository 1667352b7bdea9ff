/*
 * Resets the activity's thread flag, interrupts the given thread after 200 ms, then opens the
 * login activity and finishes this one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class ExitAfterConfirmRunnable implements Runnable{
        final DialogConfirmListener3 listener;
        private final Thread thread;
        ExitAfterConfirmRunnable(DialogConfirmListener3 listener,Thread thread){
            super();
            this.listener = listener;
            this.thread = thread;
        }
        public void run() {
            attActivity.resetThreadStartable(listener.activity);
            try {
                // The sleep blocks the handler's thread for its full length.
                Thread.sleep(200L);
                thread.interrupt();
            }catch (InterruptedException e) {
                // If the sleep is interrupted the thread is not interrupted, but login still
                // opens.
                e.printStackTrace();
            }
            Intent i = new Intent(ActivityNames.loginActivity);
            listener.activity.startActivity(i);
            listener.activity.finish();
        }
    }
