/*
 * The counting thread never touches the activity directly: when the count runs out, it posts
 * TimeoutRedirectRunnable2 to activity.handler, so the redirect runs on the handler's thread.
 */
package cn.gartador.more;

import android.util.Log;

// Counts seconds and redirects to the login screen once 60 have passed; an interrupt stops it.
final class TimeoutThread6 extends Thread {

                          final WeatherActivity activity;

                          TimeoutThread6(WeatherActivity activity) {
                                    super();
                                    this.activity = activity;
                          }

	     public final void run() {
		      int timeoutSeconds = 0;
		      // This flag keeps the loop running; both the expiry branch and an interrupt set it
		      // to false, so each run posts at most one redirect.
		      boolean interrupted = true;
		      while (interrupted) {
			             try {
				            Thread.sleep(1000L);
				            timeoutSeconds++;
				            Log.d("TAG", "\u5f02\u5730\u8d85\u65f6:" + timeoutSeconds);
				            // After about 60 one-second sleeps the counter reaches 60, and 60 > 59
				            // fires the redirect; the counter is reset and the loop then exits.
				            if (timeoutSeconds > 59) {
						           activity.handler.post(new TimeoutRedirectRunnable2(this));
					                  timeoutSeconds = 0;
					                  interrupted = false;
				          	          }
			            }
			            catch (InterruptedException e) {
				           interrupted = false;
				           timeoutSeconds = 0;
				           }
		              }
		       }
               }
