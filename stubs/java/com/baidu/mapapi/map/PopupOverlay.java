// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PopupOverlay: a bitmap shown above a point
// of the map; a tap on it goes to the PopupClickListener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap bitmap;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
		mapView.popups.add(this);
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
		this.yOffset = yOffset;
		mapView.invalidate();
	}

	public void hidePop() {
		bitmap = null;
		point = null;
		mapView.invalidate();
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (bitmap == null || point == null)
			return;
		Point p = mapView.toPixels(point);
		canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2, p.y - yOffset - bitmap.getHeight(), null);
	}

	@Override
	boolean tap(GeoPoint p, MapView mapView) {
		if (bitmap == null || point == null || !mapView.near(p, point))
			return false;
		if (listener != null)
			listener.onClickedPopup(0);
		return true;
	}
}
