/*
 * Closes the popup on click. If popupWindow exists, it resets the arrows, dismisses the window,
 * releases popAdapter when that is set and clears the popup lists, in that order; with no popup
 * the click does nothing.
 */
package cn.gartador.weibo;

import android.view.View;

/**
 * 关闭 PopupWindow 的点击监听器
 */
final class PopupConfirmClickListener2 implements View.OnClickListener {
    final wyinfoActivity activity;
    
    PopupConfirmClickListener2(wyinfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.popupWindow != null){
            wyinfoActivity.resetPopupArrows(activity);
            activity.popupWindow.dismiss();
            if(activity.popAdapter != null){
                wyinfoActivity.releasePopAdapter(activity);
            }
            wyinfoActivity.clearPopupLists(activity);
        }
    }
}
