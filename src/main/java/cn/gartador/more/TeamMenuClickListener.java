/*
 * Click handler that forwards every click, together with the clicked view, to
 * AddAllTeamActivity.handleMenuClick.
 */
package cn.gartador.more;

import android.view.View;

final class TeamMenuClickListener implements View.OnClickListener {
   final AddAllTeamActivity activity;
   TeamMenuClickListener(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.handleMenuClick(v);
   }
}
