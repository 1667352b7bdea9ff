/*
 * Runs on the main thread to show the number of cachedMessages in titleCome, hiding the label when
 * the count is zero; the text is set either way, so it reads 0 while hidden.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 更新消息计数标签 Runnable
 */
final class UpdateCountLabelRunnable implements Runnable {
    final wyinfoActivity activity;
    
    UpdateCountLabelRunnable(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if(activity.cachedMessages.size() > 0){
            activity.titleCome.setVisibility(View.VISIBLE);
        }else{
            activity.titleCome.setVisibility(View.GONE);
        }
        activity.titleCome.setText(activity.cachedMessages.size()+"");
    }
}
