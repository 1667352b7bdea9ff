/*
 * Posted from a WFLoginThread: shows a short toast saying the user has no permission to log in to
 * the workflow, then finishes that thread's activity.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoginDeniedToastRunnable implements Runnable {

                          final WFLoginThread owner;

                          LoginDeniedToastRunnable(WFLoginThread owner) {
                                    this.owner = owner;
                          }

              public final void run() {
					   Toast.makeText(owner.activity.getApplicationContext(), "您并无权限登陆工作流", Toast.LENGTH_SHORT).show();
					   owner.activity.finish();
                                  }
              }
