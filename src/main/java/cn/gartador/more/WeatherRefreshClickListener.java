package cn.gartador.more;

import android.view.View;

/**
 * Delegates to WeatherActivity.onRefreshClick, exactly like WeatherRefreshClickListenerAlt, so
 * refresh behaviour lives in one place.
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
