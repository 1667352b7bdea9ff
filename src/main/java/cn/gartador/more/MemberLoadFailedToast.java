/*
 * Shows a short toast saying the member list could not be fetched, using the
 * cofflinefileActivity's application context; it changes no fields and leaves the activity open.
 */
package cn.gartador.more;

import android.widget.Toast;

final class MemberLoadFailedToast implements Runnable {

                         final cofflinefileActivity activity;

                         MemberLoadFailedToast(cofflinefileActivity activity) {
                                   this.activity = activity;
                              }
  
                  public final void run() {
			           Toast.makeText(activity.getApplicationContext(), "获取成员列表失败", Toast.LENGTH_SHORT).show();
                             }
               }
