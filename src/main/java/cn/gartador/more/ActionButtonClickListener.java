/*
 * Click handler that closes the action popup when one exists. clearPopup runs first, then dismiss,
 * then dismissPopList only when an action adapter is set, and resetSelection runs last.
 */
package cn.gartador.more;

import android.view.View;

final class ActionButtonClickListener implements View.OnClickListener {
	
	
	
	
	ActionButtonClickListener(WBActivity wBActivity) {
		
		this.activity = wBActivity;
	}
	
	final WBActivity activity;
	
	
	@Override
	public final void onClick(View view) {
		
		if (activity.actionPopup != null) {
            WBActivity.clearPopup(activity);
            activity.actionPopup.dismiss();
            
            if (activity.actionAdapter != null) {
            	WBActivity.dismissPopList(activity);
            }
            
            WBActivity.resetSelection(activity);
        }
	}
}
