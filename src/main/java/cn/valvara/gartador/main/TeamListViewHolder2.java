/*
 * Holds a team row's icon and text views so TeamListAdapter4 looks them up once per inflated row.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamListViewHolder2
{
  ImageView icon;
  TextView text;
  final TeamListAdapter4 adapter;

  TeamListViewHolder2(TeamListAdapter4 adapter)
  {
    this.adapter = adapter;
  }
}
