/*
 * Caches the name text and icon of one teamlist_item row so TeamListAdapter3 avoids repeated
 * lookups.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListViewHolder {
    TextView nameText;

    ImageView iconView;
    final TeamListAdapter3 adapter;

    TeamListViewHolder(TeamListAdapter3 adapter) {
        this.adapter = adapter;
    }
}
