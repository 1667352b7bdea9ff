/*
 * Caches one TeamOpAdapter row's layout, check icon, icon, day text and title views, so getView
 * looks them up only when a row is inflated.
 */
package cn.valvara.gartador.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TeamOpViewHolder
{
	RelativeLayout layout;
  ImageView checkIcon;
  ImageView icon;
  TextView dayText;
  TextView title;
  final TeamOpAdapter adapter;

  TeamOpViewHolder(TeamOpAdapter adapter)
  {
    this.adapter = adapter;
  }
  
}
