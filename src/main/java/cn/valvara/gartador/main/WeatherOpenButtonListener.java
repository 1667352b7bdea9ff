/*
 * Opens WeatherActivity on click. The Intent uses the application context only to name the
 * component, and the activity itself starts it, so no new-task flag is needed.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.more.WeatherActivity;

final class WeatherOpenButtonListener implements android.view.View.OnClickListener {

	final MCActivity activity;

	public final void onClick(View view) {
		 Intent switchToProfile = new Intent(
	         		activity.getApplicationContext(), WeatherActivity.class);
	 		activity.startActivity(switchToProfile);
	}

	WeatherOpenButtonListener(MCActivity mcactivity) {		
		activity = mcactivity;
	}
}
