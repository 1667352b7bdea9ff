// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapController: moves and zooms the plain
// MapView of this stand-in (no animation, no tiles).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** Zoom levels run from 3 to 19, as in the SDK. */
	public float setZoom(float zoom) {
		mapView.zoom = Math.max(3f, Math.min(19f, zoom));
		mapView.invalidate();
		return mapView.zoom;
	}

	public void enableClick(boolean enable) {
		mapView.clickEnabled = enable;
	}

	/** Picks the largest zoom at which both spans fit in the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int w = mapView.getWidth(), h = mapView.getHeight();
		int span = Math.max(Math.abs(latSpanE6), Math.abs(lonSpanE6));
		if (w <= 0 || h <= 0 || span == 0)
			return;
		double degrees = span / 1e6;
		double zoom = Math.log(Math.min(w, h) * 360.0 / (256.0 * degrees)) / Math.log(2);
		setZoom((float) Math.floor(zoom));
	}
}
