// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PoiOverlay: marks search results (MKPoiInfo)
// on the map as red dots.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
	private final MapView mapView;
	private ArrayList<MKPoiInfo> data = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(ArrayList<MKPoiInfo> data) {
		this.data = new ArrayList<MKPoiInfo>(data);
		mapView.invalidate();
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(220, 40, 40));
		for (MKPoiInfo info : data) {
			if (info.pt == null)
				continue;
			Point p = mapView.toPixels(info.pt);
			canvas.drawCircle(p.x, p.y, 10, paint);
		}
	}
}
