/*
 * Swaps the welcome activity's panels on click by hiding firstScroll and showing secondScroll; it
 * never switches back.
 */
package cn.gartador.weibo;

import android.view.View;

final class PanelSwitchClickListener
  implements View.OnClickListener
{
  final wywelActivity activity;

  PanelSwitchClickListener(wywelActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.firstScroll
      .setVisibility(View.GONE);
    this.activity.secondScroll
      .setVisibility(View.VISIBLE);
  }
}
