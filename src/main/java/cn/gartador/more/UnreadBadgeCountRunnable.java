/*
 * Posted by WeatherStatusReceiver after historyList is reloaded: shows comeText only when
 * historyList is non-empty and writes the list size into it.
 */
package cn.gartador.more;

import android.view.View;

final class UnreadBadgeCountRunnable implements Runnable {

                   final WeatherStatusReceiver owner;

                   UnreadBadgeCountRunnable(WeatherStatusReceiver owner){
                              this.owner = owner;
                    }

                 public final void run() {
				   if (owner.activity.historyList.size() > 0) {
                                   owner.activity.comeText.setVisibility(View.VISIBLE);
                                     }
				   else{
					owner.activity.comeText.setVisibility(View.GONE);
                                       }
                                // The text is set even when the badge is hidden, so an empty list
                                // leaves "0" in the gone view.
                                owner.activity.comeText.setText(new StringBuilder().append(owner.activity.historyList.size()).toString());
                                }
             }
