/*
 * A map view that hides its static popup overlay when a finger lifts on a touch the map did not
 * handle.
 */
package cn.gartador.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

class MyLocationMapView2 extends MapView {
	/**
	 * Static and shared by all instances; hiding is skipped while it is null.
	 */
	static PopupOverlay popup = null;
	
    public MyLocationMapView2(Context context) {
		super(context);
    }
    public MyLocationMapView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyLocationMapView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
	public boolean onTouchEvent(MotionEvent event) {

		// 如果没有点击到项目且手指抬起，则弹出窗口消失
		if (!super.onTouchEvent(event) && popup != null
				&& event.getAction() == MotionEvent.ACTION_UP)
			popup.hidePop();

		// Always reports the touch as consumed, whatever the map returned.
		return true;
	}
}
