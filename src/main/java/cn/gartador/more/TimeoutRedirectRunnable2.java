/*
 * Posted by TimeoutThread6 when its 60-second count runs out; it redirects to the login screen by
 * action name and finishes the activity.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRedirectRunnable2 implements Runnable {

                          final TimeoutThread6 owner;

                          TimeoutRedirectRunnable2(TimeoutThread6 owner) {
                                    this.owner = owner;
                          }

                          public final void run() {
				       // While the activity's dialogShown flag is true, nothing happens here and
				       // the activity stays open.
				       if (owner.activity.dialogShown == false) {
					      Intent intent = new Intent(ActivityNames.loginActivity);
                                                          owner.activity.startActivity(intent);
                                                          owner.activity.finish();
                                                  }
                          }
                }
