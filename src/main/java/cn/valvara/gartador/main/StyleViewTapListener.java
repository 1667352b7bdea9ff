/*
 * Click listener that forwards the clicked view and its activity to
 * TeamStyleActivity.onStyleClicked, the same call StyleViewClickListener makes.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class StyleViewTapListener implements View.OnClickListener
{
  final TeamStyleActivity activity;

  StyleViewTapListener(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    TeamStyleActivity.onStyleClicked(activity, v);
  }
}
