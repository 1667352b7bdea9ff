/*
 * Caches the layout and text view of one pop_item row for MessageListAdapter6, along with the
 * WeatherActivity given at construction.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class WeatherViewHolder {

                  RelativeLayout layout;
                  TextView text;
                  final WeatherActivity activity;

                          WeatherViewHolder(WeatherActivity activity) {
                                    this.activity = activity;
                           }
	}
