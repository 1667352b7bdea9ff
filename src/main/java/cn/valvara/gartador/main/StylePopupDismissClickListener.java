/*
 * Closes the activity's popup when clicked. It unregisters the popup's context menu, dismisses the
 * popup, posts the list refresh when an adapter exists, and then resets popup state.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class StylePopupDismissClickListener implements View.OnClickListener {
     final TeamGetStyleActivity activity;

	StylePopupDismissClickListener(TeamGetStyleActivity activity) {
	   this.activity = activity;
	}
    public final void onClick(View v)
    {
        // With no popup open, the click does nothing.
        if(activity.popupWindow != null)
        {
            activity.unregisterPopupContextMenu();
            activity.popupWindow.dismiss();
            if(activity.popAdapter != null)
                activity.postPopListRun();
            activity.resetPopupState();
        }
    }
}
