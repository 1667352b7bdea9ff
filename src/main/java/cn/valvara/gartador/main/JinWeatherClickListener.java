/*
 * Click listener that starts WeatherActivity from an intent built on the application context, with
 * no extras.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.more.WeatherActivity;

final class JinWeatherClickListener implements View.OnClickListener {

	private final JinActivity activity;
	JinWeatherClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				WeatherActivity.class);
		activity.startActivity(intent);
	}
}
