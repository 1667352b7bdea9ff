/*
 * Stores a Messenger for the bound service in WeatherActivity.serviceMessenger, then calls
 * openWeatherChannel, so the weather request starts right after the binder arrives; on disconnect
 * the field is set back to null.
 */
package cn.gartador.more;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

final class WeatherServiceConnection implements ServiceConnection {

    final WeatherActivity activity;

    WeatherServiceConnection(WeatherActivity activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceMessenger = new Messenger(service);
        Log.d("weather", "1");
        WeatherActivity.openWeatherChannel(activity);
    }

    public final void onServiceDisconnected(ComponentName name) {
        activity.serviceMessenger = null;
    }
}
