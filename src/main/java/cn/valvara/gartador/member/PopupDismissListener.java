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
	  // Same reset as the close button, so any dismissal clears the selection and refreshes both
	  // lists.
	  this.activity.clearPopupSelection();

    this.activity.popupWindow.dismiss();

    if (this.activity.popAdapter != null) {
    	this.activity.refreshPopAdapter();
    }

    this.activity.refreshMemberList();
  }
  
  final LinShiActivity activity;
}
