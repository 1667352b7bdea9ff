/*
 * Feeds every touch on the view to the activity's gestureDetector and returns its result, so the
 * touch counts as consumed only when the detector handled it.
 */
package cn.gartador.weibo;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件交给手势检测器的监听器
 */
final class ForwardTouchListener implements View.OnTouchListener {
    final wyinfoActivity activity;
    
    ForwardTouchListener(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
