// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TransitOverlay: draws a transit plan as a
// line through its walks and rides, and gives the plan's span for MapController.zoomToSpan.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class TransitOverlay extends Overlay {
	private final MapView mapView;
	private List<GeoPoint> points;

	public TransitOverlay(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(MKTransitRoutePlan plan) {
		points = plan.getPoints();
		mapView.invalidate();
	}

	public int getLatSpanE6() {
		if (points == null || points.isEmpty())
			return 0;
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			min = Math.min(min, p.getLatitudeE6());
			max = Math.max(max, p.getLatitudeE6());
		}
		return max - min;
	}

	public int getLonSpanE6() {
		if (points == null || points.isEmpty())
			return 0;
		int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			min = Math.min(min, p.getLongitudeE6());
			max = Math.max(max, p.getLongitudeE6());
		}
		return max - min;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (points == null)
			return;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(40, 120, 220));
		paint.setStrokeWidth(6);
		for (int i = 1; i < points.size(); i++) {
			Point a = mapView.toPixels(points.get(i - 1)), b = mapView.toPixels(points.get(i));
			canvas.drawLine(a.x, a.y, b.x, b.y, paint);
		}
	}
}
