/*
 * On click, tears down the activity's popup window and refreshes the list and member count;
 * nothing happens if no popup exists.
 */
package cn.gartador.more;

import android.view.View;

final class ConfirmSelectionClickListener implements View.OnClickListener {
   final AddAllTeamActivity activity;
   ConfirmSelectionClickListener(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      if(this.activity.popupWindow!=null){
		 this.activity.resetPopupState();
         this.activity.popupWindow.dismiss();
         // popAdapter may be null, so only the member count update runs unconditionally.
         if(this.activity.popAdapter!=null){
        	 this.activity.notifyPopAdapter();
         }
         this.activity.updateMemberCount();
      }
   }
}
