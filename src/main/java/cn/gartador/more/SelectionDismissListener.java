/*
 * Runs when the popup closes: resets popup state, refreshes popAdapter when it exists, and updates
 * the member count.
 */
package cn.gartador.more;

import android.widget.PopupWindow;

final class SelectionDismissListener implements PopupWindow.OnDismissListener {
   final AddAllTeamActivity activity;
   SelectionDismissListener(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onDismiss() {
	  this.activity.resetPopupState();
      this.activity.popupWindow.dismiss();
      if(this.activity.popAdapter!=null){
     	 this.activity.notifyPopAdapter();
      }
      this.activity.updateMemberCount();
   }
}
