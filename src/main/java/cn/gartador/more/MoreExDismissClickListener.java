/*
 * Closes the more screen's popup when clicked and resets the activity's popup state, doing nothing
 * if no popup exists.
 */
package cn.gartador.more;

import android.view.View;

final class MoreExDismissClickListener implements View.OnClickListener{
	final MoreExActivity activity;

	MoreExDismissClickListener(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null)
        {
        	// The popup state is reset before dismissing, and the adapter and flags are cleared
        	// only afterwards.
        	activity.resetPopupState();
        	activity.popupWindow.dismiss();
        	if(activity.popupAdapter!=null)
        	{
        		activity.clearPopupAdapter();
        	}
        	activity.clearPopupFlags();
        }
	}

}
