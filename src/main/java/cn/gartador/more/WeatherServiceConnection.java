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

    /**
     * Keeps the bound service's Messenger before reloading, so the weather reload starts only once
     * a Messenger exists.
     */
    public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder) {
        activity.serviceMessenger = new Messenger(paramIBinder);
        Log.d("weather", "1");
        WeatherActivity.openWeatherChannel(activity);
    }

    public final void onServiceDisconnected(ComponentName paramComponentName) {
        // Cleared on disconnect, so serviceMessenger must be null-checked before sending.
        activity.serviceMessenger = null;
    }
}
