/*
 * Click listener that opens WeatherActivity with an intent built on the application context. It
 * behaves the same as JinWeatherClickListener.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.more.WeatherActivity;

final class JinWeatherButtonClickListener implements View.OnClickListener {
    private final JinActivity activity;

	JinWeatherButtonClickListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				WeatherActivity.class);
		activity.startActivity(intent);
	}
}
