/*
 * Click handler that opens WeatherActivity from the application context; it does the same thing as
 * OpenWeatherClickListener and can be attached to a second view.
 */
package cn.gartador.weibo;

import android.content.Intent;
import android.view.View;

import cn.gartador.more.WeatherActivity;

final class OpenWeatherAltClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    OpenWeatherAltClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), WeatherActivity.class));
    }
}
