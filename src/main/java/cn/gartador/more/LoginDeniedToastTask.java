/*
 * Run for a WFLoginThread to tell the user that workflow login is not permitted, with a short
 * toast, and then close the owning thread's activity.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoginDeniedToastTask implements Runnable {

                          final WFLoginThread owner;

                          LoginDeniedToastTask(WFLoginThread owner) {
                                    this.owner = owner;
                          }

              public final void run() {
					   Toast.makeText(owner.activity.getApplicationContext(), "您并无权限登陆工作流", Toast.LENGTH_SHORT).show();
					   owner.activity.finish();
                                  }
              }
