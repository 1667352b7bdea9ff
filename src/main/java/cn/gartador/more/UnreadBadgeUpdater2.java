/*
 * Refreshes comeText from WeatherActivity.historyList, the same badge update that
 * WeatherStatusReceiver schedules through UnreadBadgeCountRunnable, but bound directly to the
 * activity.
 */
package cn.gartador.more;

import android.view.View;

final class UnreadBadgeUpdater2 implements Runnable {

                          final WeatherActivity activity;

                          UnreadBadgeUpdater2(WeatherActivity activity) {
                                    this.activity = activity;
                          }

                public final void run() {
				      if (activity.historyList.size() > 0) {
                                          activity.comeText.setVisibility(View.VISIBLE);
                                            }
				      else {
					activity.comeText.setVisibility(View.GONE);
                                              }
					// The count text is written after the visibility choice, whatever the list
					// size.
					activity.comeText.setText(new StringBuilder().append(activity.historyList.size()).toString());
                                      }
}
