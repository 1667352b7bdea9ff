/*
 * Replaces the tap behaviour of the Baidu my-location overlay. On a tap, the demo's cacheText view
 * gets the popup background and the text "我的位置". It is then rendered to a bitmap and shown in the
 * popup overlay at the current position from locationData.
 */
package cn.gartador.chat;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.ViewUtils;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 我的位置自定义覆盖物
 */
public final class MyLocationTapOverlay extends MyLocationOverlay {
	final LocationOverlayDemo demo;

	public MyLocationTapOverlay(LocationOverlayDemo demo, MapView mapView) {
		super(mapView);
		this.demo = demo;
	}

	// 处理点击事件,弹出"我的位置"
	@Override
	protected final boolean dispatchTap() {
		demo.cacheText.setBackgroundResource(R.drawable.popup);
		demo.cacheText.setText("我的位置");
		// Coordinates are converted to integer microdegrees before the popup is placed.
		demo.popupOverlay.showPopup(
				ViewUtils.getBitmapFromView(demo.cacheText), new GeoPoint(
						(int) (demo.locationData.latitude * 1e6),
						(int) (demo.locationData.longitude * 1e6)), 8);
		// Returning true reports the tap as handled.
		return true;
	}
}
