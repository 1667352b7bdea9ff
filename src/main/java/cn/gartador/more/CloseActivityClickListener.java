/*
 * Click handler that closes the AddAllTeamActivity it was built with by calling finish() on any
 * click.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
   final AddAllTeamActivity activity;
   CloseActivityClickListener(AddAllTeamActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.finish();
   }
}
