/*
 * Posted to the activity's handler once the confirm dialog is clicked: calls
 * WeatherActivity.resetDialogShown, interrupts the thread it was given, then opens the login
 * screen and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class CancelRedirectRunnable implements Runnable {

                           final ConfirmCancelListener owner;
                           private final Thread thread;

                           CancelRedirectRunnable(ConfirmCancelListener owner, Thread thread) {
                                     this.owner = owner;
                                     this.thread = thread;
                           }

            public final void run() {
					  WeatherActivity.resetDialogShown(owner.activity);
					  try {
					          // The 200 ms pause runs on the handler's thread; if the sleep is
					          // interrupted, the interrupt call is skipped but the redirect below
					          // still runs.
					          Thread.sleep(200L);
					          thread.interrupt();
                                  }
					  catch (InterruptedException e) {
					          e.printStackTrace();
                                  }
                           // The login screen is addressed by the action string in
                           // ActivityNames.loginActivity, not by a class, and finish() then
                           // removes this activity.
                           Intent intent = new Intent(ActivityNames.loginActivity);
                           owner.activity.startActivity(intent);
                           owner.activity.finish();
                           }
               }
