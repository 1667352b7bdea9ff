/*
 * Handles the about-screen popup closing: it marks the popup hidden, dismisses the window, clears
 * the adapter only when one is set, then drops the window reference.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class AboutusDismissListener implements PopupWindow.OnDismissListener {
	
	
	AboutusDismissListener(AboutusActivity aboutusActivity) {
		
		this.activity = aboutusActivity;
	}
	
	final AboutusActivity activity;
	
	@Override
	public final void onDismiss() {
		
		AboutusActivity.markPopupHidden(activity);
		activity.popupWindow.dismiss();
	    if (activity.popupAdapter != null) {
	    	AboutusActivity.clearPopupAdapter(activity);
	    }
		AboutusActivity.clearPopupWindow(activity);
	}
}
