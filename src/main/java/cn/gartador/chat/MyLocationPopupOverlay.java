/*
 * A location overlay that answers a tap with a popup bubble. The activity's cacheText is styled
 * and given a label that depends on whether a member target is shown. It is then rendered to a
 * bitmap and shown at the current locationData coordinates. Returning true marks the tap as
 * handled.
 */
package cn.gartador.chat;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.ViewUtils;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 继承MyLocationOverlay重写dispatchTap实现点击处理
 *
 */
public final class MyLocationPopupOverlay extends MyLocationOverlay {

	public MyLocationPopupOverlay(final LTActivity activity,
			final MapView mapView) {
		super(mapView);
		this.activity = activity;
	}

	final LTActivity activity;

	/**
	 * 创建点击弹出泡泡图
	 */
	@Override
	protected final boolean dispatchTap() {
		this.activity.cacheText
				.setBackgroundResource(R.drawable.popup);
		// With a target, the label is the annotation cd when present, else the member's name plus
		// "的位置". Without a target, it is "我的位置". locationData holds the target coordinates when a
		// target is set.
		if (activity.targetPoint != null) {//不为空
			if (activity.cd != null) {//标注 
				this.activity.cacheText.setText(activity.cd);
			} else {
				this.activity.cacheText.setText(activity.memberName + "的位置");
			}
		}else{
			this.activity.cacheText.setText("我的位置");
		}
		
		
		// 更新infoWindow的位置
		this.activity.popupOverlay.showPopup(
				ViewUtils.getBitmapFromView(this.activity.cacheText), new GeoPoint(
						(int) (activity.locationData.latitude * 1e6),
						(int) (activity.locationData.longitude * 1e6)), 8);
		return true;
	}
}
