/*
 * Caches the background layout, checkbox image and name text of one team row. The public
 * constructor passes null to the private one, which stores only the adapter.
 */
package cn.valvara.gartador.friend;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TeamViewHolder {
  final TeamListAdapter2 adapter;

  TeamViewHolder(TeamListAdapter2 adapter) {
    this(adapter, null);
  }

  RelativeLayout layout;
  ImageView checkView;
  TextView nameView;

  private TeamViewHolder(TeamListAdapter2 adapter, Object object) {
    this.adapter = adapter;
  }
}
