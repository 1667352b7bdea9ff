package cn.gartador.more;

import android.view.View;

/**
 * Same delegation as WeatherRefreshClickListener. Both must keep calling togglePopup.
 */
final class WeatherRefreshClickListenerAlt implements View.OnClickListener {

                                 final WeatherActivity activity;

	WeatherRefreshClickListenerAlt(WeatherActivity activity) {
	        this.activity = activity;
	}

	public final void onClick(View view) {
		WeatherActivity.togglePopup(activity, view);
	}
}
