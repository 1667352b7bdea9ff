// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationOverlay: the "my location" dot.
// A tap near the dot calls dispatchTap(); in FOLLOWING mode new data recentres the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	private final MapView mapView;
	private LocationData data;
	private LocationMode mode = LocationMode.NORMAL;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
		if (mode == LocationMode.FOLLOWING && point() != null)
			mapView.getController().setCenter(point());
	}

	public void enableCompass() {
		compass = true;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void refresh() {
		mapView.invalidate();
	}

	/** Called on a tap on the location dot; true when handled. */
	protected boolean dispatchTap() {
		return false;
	}

	private GeoPoint point() {
		if (data == null || (data.latitude == 0 && data.longitude == 0))
			return null;
		return new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6));
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		GeoPoint g = point();
		if (g == null)
			return;
		Point p = mapView.toPixels(g);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.argb(60, 30, 110, 230));
		float r = (float) (data.accuracy / 111000.0 * mapView.pixelsPerDegree());
		canvas.drawCircle(p.x, p.y, Math.max(r, 12), paint);
		paint.setColor(Color.rgb(30, 110, 230));
		canvas.drawCircle(p.x, p.y, 8, paint);
	}

	@Override
	boolean tap(GeoPoint p, MapView mapView) {
		return mapView.near(p, point()) && dispatchTap();
	}
}
