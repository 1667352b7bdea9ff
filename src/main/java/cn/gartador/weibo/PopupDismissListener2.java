/*
 * Cleans up after the popup closes. It resets the arrows, calls dismiss again, releases popAdapter
 * when present and clears the popup lists, the same steps PopupConfirmClickListener2 takes.
 */
package cn.gartador.weibo;

import android.widget.PopupWindow;

/**
 * PopupWindow 关闭监听器
 */
final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final wyinfoActivity activity;
    
    PopupDismissListener2(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        wyinfoActivity.resetPopupArrows(activity);
        activity.popupWindow.dismiss();
        if(activity.popAdapter != null){
            wyinfoActivity.releasePopAdapter(activity);
        }
        wyinfoActivity.clearPopupLists(activity);
    }
}
