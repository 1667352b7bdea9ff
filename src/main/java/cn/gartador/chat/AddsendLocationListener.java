package cn.gartador.chat;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * AddsendActivity's location listener: the first fix (or one after a reset) shows my location,
 * centres the map on it, keeps it as the route start, resolves its address and shows the search
 * and send controls.
 */
final class AddsendLocationListener implements BDLocationListener {
	final AddsendActivity activity;

	AddsendLocationListener(AddsendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null || !(activity.finishFlag || activity.resetFlag))
			return;
		activity.locationData.latitude = location.getLatitude();
		activity.locationData.longitude = location.getLongitude();
		activity.locationData.accuracy = location.getRadius();
		activity.locationData.direction = location.getDerect();
		activity.locationOverlay.setData(activity.locationData);
		activity.mapView.refresh();

		activity.startLatitude = location.getLatitude();
		activity.startLongitude = location.getLongitude();
		activity.startPoint = new GeoPoint((int) (location.getLatitude() * 1e6),
				(int) (location.getLongitude() * 1e6));
		activity.mapController.setCenter(activity.startPoint);
		activity.mapController.animateTo(activity.startPoint);
		activity.locationOverlay.setLocationMode(MyLocationOverlay.LocationMode.FOLLOWING);

		if (activity.chatType.equals("chat")) {
			activity.sendButton.setVisibility(View.VISIBLE);
		}
		activity.cityEdit.setVisibility(View.VISIBLE);
		activity.placeEdit.setVisibility(View.VISIBLE);
		activity.searchButton.setVisibility(View.VISIBLE);
		// reverseGeocode puts its second argument first in the query, so latitude goes second.
		activity.address = AddsendActivity.reverseGeocode(location.getLongitude(), location.getLatitude());
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		activity.finishFlag = false;
		activity.resetFlag = false;
	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}
}
