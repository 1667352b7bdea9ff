// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (a location service that
// runs in its own process). Here the fixes are the platform LocationManager's last known location
// (GPS first when the option opens it, then network, then passive), reported on the main thread once
// on start and then every scan span; no fix, no report.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			if (!started)
				return;
			Location fix = lastKnown();
			if (fix != null) {
				BDLocation location = new BDLocation(fix);
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
					l.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private Location lastKnown() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		List<String> providers = new ArrayList<String>();
		if (option.openGps)
			providers.add(LocationManager.GPS_PROVIDER);
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		for (String provider : providers) {
			try {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null)
					return l;
			} catch (SecurityException e) {
			} catch (IllegalArgumentException e) {
			}
		}
		return null;
	}
}
