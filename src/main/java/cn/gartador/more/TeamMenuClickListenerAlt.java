/*
 * Passes each click and its view straight to the activity's handleMenuClick, keeping no state of
 * its own.
 */
package cn.gartador.more;

import android.view.View;

final class TeamMenuClickListenerAlt implements View.OnClickListener {
   final AddAllTeamActivity activity;
   TeamMenuClickListenerAlt(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.handleMenuClick(v);
   }
}
