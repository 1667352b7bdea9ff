// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView. No map engine or tiles: a plain
// ViewGroup that holds the overlays, a centre and a zoom, draws the overlays' points on a plain
// background and hands taps to the overlays (a flat projection, 256 * 2^zoom pixels per 360 degrees).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	GeoPoint center = new GeoPoint(39915000, 116404000);
	float zoom = 12f;
	boolean clickEnabled;
	boolean builtInZoomControls;
	final List<PopupOverlay> popups = new ArrayList<PopupOverlay>();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		popups.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("mapview_lat", center.getLatitudeE6());
		state.putInt("mapview_lng", center.getLongitudeE6());
		state.putFloat("mapview_zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state != null && state.containsKey("mapview_lat")) {
			center = new GeoPoint(state.getInt("mapview_lat"), state.getInt("mapview_lng"));
			zoom = state.getFloat("mapview_zoom");
		}
	}

	double pixelsPerDegree() {
		return 256.0 * Math.pow(2, zoom) / 360.0;
	}

	Point toPixels(GeoPoint p) {
		double s = pixelsPerDegree() / 1e6;
		return new Point((int) (getWidth() / 2 + (p.getLongitudeE6() - center.getLongitudeE6()) * s),
				(int) (getHeight() / 2 - (p.getLatitudeE6() - center.getLatitudeE6()) * s));
	}

	GeoPoint fromPixels(float x, float y) {
		double s = pixelsPerDegree() / 1e6;
		return new GeoPoint((int) (center.getLatitudeE6() - (y - getHeight() / 2) / s),
				(int) (center.getLongitudeE6() + (x - getWidth() / 2) / s));
	}

	/** Whether two points lie within a finger's width (30 px) of each other on screen. */
	boolean near(GeoPoint a, GeoPoint b) {
		if (a == null || b == null)
			return false;
		Point pa = toPixels(a), pb = toPixels(b);
		return Math.abs(pa.x - pb.x) <= 30 && Math.abs(pa.y - pb.y) <= 30;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(242, 239, 233));
		for (Overlay o : new ArrayList<Overlay>(overlays))
			o.draw(canvas, this);
		for (PopupOverlay p : popups)
			p.draw(canvas, this);
	}

	/**
	 * The map takes every gesture; a finger lifted is a tap: a shown popup first, then the overlays from
	 * the top.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			return true;
		if (event.getAction() != MotionEvent.ACTION_UP)
			return super.onTouchEvent(event);
		GeoPoint p = fromPixels(event.getX(), event.getY());
		for (PopupOverlay popup : popups)
			if (popup.tap(p, this))
				return true;
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i).tap(p, this))
				return true;
		return super.onTouchEvent(event);
	}
}
