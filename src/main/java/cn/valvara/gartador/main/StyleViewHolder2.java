/*
 * Holder for a style row's layout and title views, tied to the TeamGetStyleActivity it was made
 * for.
 */
package cn.valvara.gartador.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class StyleViewHolder2
{
  RelativeLayout layout;
  TextView title;
  final TeamGetStyleActivity activity;

  StyleViewHolder2(TeamGetStyleActivity activity)
  {
    this.activity = activity;
  }
}
