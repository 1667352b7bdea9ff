// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: the base of what a MapView holds.
// draw and tap are this stand-in's own hooks for MapView's plain drawing and tap handling.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** Draws this overlay on the map. */
	void draw(Canvas canvas, MapView mapView) {
	}

	/** A tap at p; true when this overlay took it. */
	boolean tap(GeoPoint p, MapView mapView) {
		return false;
	}
}
