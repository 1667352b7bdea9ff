// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.ItemizedOverlay: a list of OverlayItems drawn
// with their markers; a tap near an item calls onTap(index).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	@SuppressWarnings("unchecked")
	public void addItem(OverlayItem item) {
		items.add((Item) item);
	}

	public ArrayList<Item> getAllItem() {
		return items;
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--)
			if (mapView.near(pt, items.get(i).point))
				return onTap(i);
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (Item item : items) {
			Drawable d = item.marker != null ? item.marker : defaultMarker;
			if (d == null || item.point == null)
				continue;
			Point p = mapView.toPixels(item.point);
			int w = Math.max(d.getIntrinsicWidth(), 16), h = Math.max(d.getIntrinsicHeight(), 16);
			d.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
			d.draw(canvas);
		}
	}

	@Override
	boolean tap(GeoPoint p, MapView mapView) {
		return onTap(p, mapView);
	}
}
