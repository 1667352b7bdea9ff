/*
 * Caches the name text view and root layout of one team list row, along with the owning activity.
 */
package cn.gartador.more;

import android.widget.RelativeLayout;
import android.widget.TextView;

/** 团队列表视图缓存 */
final class TeamItemViewHolder {
   final AddAllTeamActivity activity;

   TextView nameView;
   RelativeLayout rootLayout;

   TeamItemViewHolder(AddAllTeamActivity activity) {
      this.activity = activity;
   }
}
