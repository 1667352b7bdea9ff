/*
 * Handles the back button: while salesImgLayout is on screen a press only hides it, and a press
 * while it is hidden finishes the activity.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 返回按钮点击监听器（处理销售大图关闭和 Activity 结束）
 */
final class BackOrFinishClickListener implements View.OnClickListener {
    final wyinfoActivity activity;
    
    BackOrFinishClickListener(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.salesImgLayout.isShown()){
            activity.salesImgLayout.setVisibility(View.GONE);
        }else{
            activity.finish();
        }
    }
}
