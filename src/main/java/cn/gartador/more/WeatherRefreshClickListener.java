package cn.gartador.more;

import android.view.View;

/**
 * Delegates to WeatherActivity.togglePopup (the title's 消息 button opens or closes the unread
 * message popup), exactly like WeatherRefreshClickListenerAlt, so that behaviour lives in one place.
 */
final class WeatherRefreshClickListener implements View.OnClickListener {

                                         final WeatherActivity activity;

                                         WeatherRefreshClickListener(WeatherActivity activity) {
                                                  this.activity = activity;
	        }

                                 public final void onClick(View view) {
			            WeatherActivity.togglePopup(activity, view);
	        }
	}
