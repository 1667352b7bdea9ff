/*
 * Keeps the unread badge in line with WeatherActivity.historyList: visible for one or more
 * entries, gone for none, with the entry count as its text.
 */
package cn.gartador.more;

import android.view.View;

final class UnreadBadgeRefresher implements Runnable {

                          final WeatherActivity activity;

                          UnreadBadgeRefresher(WeatherActivity activity) {
                                    this.activity = activity;
                          }

                public final void run() {
				      if (activity.historyList.size() > 0) {
                                      activity.comeText.setVisibility(View.VISIBLE);
                                        }
				      else {
					activity.comeText.setVisibility(View.GONE);
                                          }
					// With three entries the badge becomes visible and reads 3; with none it is
					// gone but still holds 0.
					activity.comeText.setText(new StringBuilder().append(activity.historyList.size()).toString());
                                  }
}
