/*
 * Dismiss callback for the action popup that runs the same teardown order: clearPopup, dismiss,
 * dismissPopList only when an adapter exists, then resetSelection.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class ActionDismissListener implements PopupWindow.OnDismissListener {
	
	
	ActionDismissListener(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	@Override
	public final void onDismiss() {
		
		WBActivity.clearPopup(activity);
        activity.actionPopup.dismiss();
        
        if (activity.actionAdapter != null) {
        	WBActivity.dismissPopList(activity);
        }
        
        WBActivity.resetSelection(activity);
	}
}
