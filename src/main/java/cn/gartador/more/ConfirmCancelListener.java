/*
 * Dialog button listener that calls WeatherActivity.allowDialogClose on the clicked dialog, then
 * hands the rest of the work, including the thread to stop, to a CancelRedirectRunnable posted on
 * the activity's handler.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {

                              final WeatherActivity activity;
                              private final Thread thread;

                              ConfirmCancelListener(WeatherActivity activity, Thread thread) {
                                        this.activity = activity;
                                        this.thread = thread;
                              }
 
                   public final void onClick(DialogInterface dialog, int which) {
					     WeatherActivity.allowDialogClose(dialog);
					     activity.handler.post(new CancelRedirectRunnable(this, thread));
                              }
             }
