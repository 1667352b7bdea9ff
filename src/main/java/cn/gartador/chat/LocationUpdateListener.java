/*
 * Receives location fixes and acts on one only while the activity is loading or waiting for its
 * first fix. It writes the fix, or the fixed target coordinates when a target is set, into the
 * location overlay and recenters the map on it. It also records coordinates in AppConfig and
 * activity fields, shows the search inputs and stores a reverse-geocoded address. Every non-null
 * fix clears firstLoad, so later fixes change nothing until loading is set again.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.valvara.gartador.util.AppConfig;

/**
 * 定位监听，收到新位置时更新定位图层和地图中心点
 *
 */
public final class LocationUpdateListener implements BDLocationListener {

	public LocationUpdateListener(final LTActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onReceiveLocation(final BDLocation location) {
		if ((location == null)) {
			return;
		}
		
		// When targetPoint is set, targetLat and targetLng replace the fix's coordinates.
		if(activity.loading || activity.firstLoad){
			// 构造定位数据
	        if(activity.targetPoint != null){
	        	activity.locationData.latitude = activity.targetLat;
	        	activity.locationData.longitude = activity.targetLng;
	        }else{
	        	activity.locationData.latitude = location.getLatitude();
	   	        activity.locationData.longitude = location.getLongitude();
	        }
	        
	        // Accuracy and direction come from the device fix even when a target supplies the
	        // position.
	        activity.locationData.accuracy = location.getRadius();
	        activity.locationData.direction = location.getDerect();
	        // 更新定位数据
	        activity.locOverlay.setData(activity.locationData);
	        // 更新图层数据执行刷新后生效
	        activity.mapView.refresh();

	        activity.currentLng = location.getLongitude();// 经度
	        activity.currentLat = location.getLatitude();// 纬度
	        // the place that a punch carries
	        AppConfig.setTouchX(activity.currentLat);
	        AppConfig.setTouchY(activity.currentLng);

			// The names are crossed: lastLatitude holds the longitude. firstPoint passes
			// lastLongitude as its latitude, so the two swaps cancel.
			activity.lastLatitude = Double.parseDouble(LTActivity.formatCoord(location.getLongitude()));
			activity.lastLongitude = Double.parseDouble(LTActivity.formatCoord(location.getLatitude()));
			if(activity.targetPoint!=null){
				Log.d("CST", "进入RC");
				activity.mapController.setCenter(activity.targetPoint);
				activity.mapController.animateTo(activity.targetPoint);
			}else{
				Log.d("CST", "进入CP");
				// GeoPoint takes microdegrees; for example, 39.9 becomes 39900000, and the cast
				// truncates.
				GeoPoint p = new GeoPoint(
		        		(int) (activity.locationData.latitude * 1e6),
		        		(int) (activity.locationData.longitude * 1e6)
		        );
		        // 设置地图中心点
		        activity.mapController.setCenter(p);
		        activity.mapController.animateTo(p);
			}
			activity.locOverlay
					.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);

			activity.firstPoint = new GeoPoint((int) (activity.lastLongitude * 1e6),
					(int) (activity.lastLatitude * 1e6));
			activity.secondPoint = new GeoPoint((int) (location.getLatitude() * 1e6),
					(int) (location.getLongitude() * 1e6));

			activity.cityInput.setVisibility(View.VISIBLE);
			activity.addEditText.setVisibility(View.VISIBLE);
			activity.addSearchButton.setVisibility(View.VISIBLE);
			String add = LTActivity.reverseGeocode(location.getLongitude()
					/ 1.0000564, location.getLatitude() / 1.000258);
			activity.resultText = add;
			activity.locOverlay
					.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);
			// Clearing loading here and firstLoad below stops this block from running again on
			// later fixes.
			activity.loading = false;
			activity.locMode = LocationMode.FOLLOW;
		}
		
		activity.firstLoad = false;
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(final BDLocation poiLocation) {
	}

	final LTActivity activity;

}
