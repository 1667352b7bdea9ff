/*
 * On popup dismissal, resets the activity's popup flag, calls dismiss on the window, clears the
 * list adapter if set and calls clearPopupWindow. These are the same steps PopupClickListener2
 * takes.
 */
package cn.valvara.gartador.member;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
  PopupDismissListener(LinShiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
	  LinShiActivity.resetPopFlag(this.activity);

    // Unlike PopupClickListener2, there is no null check here, so mPopupWindow must still be set
    // when this runs.
    this.activity.mPopupWindow.dismiss();

    if (this.activity.popListAdapter != null) {
    	LinShiActivity.clearPopAdapter(this.activity);
    }

    LinShiActivity.clearPopupWindow(this.activity);
  }
  
  final LinShiActivity activity;
}
