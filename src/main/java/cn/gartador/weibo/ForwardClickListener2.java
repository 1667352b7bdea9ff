/*
 * Passes each click, with its view and the activity, to wyinfoActivity.togglePopup.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 转发按钮点击监听器
 */
final class ForwardClickListener2 implements View.OnClickListener {
    final wyinfoActivity activity;
    
    ForwardClickListener2(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        wyinfoActivity.togglePopup(activity, v);
    }
}
