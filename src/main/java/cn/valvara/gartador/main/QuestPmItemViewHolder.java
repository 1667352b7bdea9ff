/*
 * Holds the four views of one que_pm_item row, so QuestPmListAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class QuestPmItemViewHolder {
   ImageView icon;
   TextView nickname;
   TextView phone;
   TextView points;
   final QuestPmListAdapter adapter;

   QuestPmItemViewHolder(QuestPmListAdapter adapter) {
      this.adapter = adapter;
   }
}
