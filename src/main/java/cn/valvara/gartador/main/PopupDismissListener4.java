/*
 * Popup dismiss callback that runs the same steps as PopupClickListener2: save the selection,
 * dismiss the popup, clear the pop adapter if set, refresh the title.
 */
package cn.valvara.gartador.main;

import android.widget.PopupWindow;

final class PopupDismissListener4 implements PopupWindow.OnDismissListener
{
  final TeamStyleActivity activity;

  PopupDismissListener4(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void onDismiss()
  {
    TeamStyleActivity.saveSelection(activity);
    // popup is read without a null check here.
    activity.popup.dismiss();
    if (this.activity.popAdapter != null)
    	TeamStyleActivity.clearPopAdapter(this.activity);
    TeamStyleActivity.refreshTitle(this.activity);
  }
}
