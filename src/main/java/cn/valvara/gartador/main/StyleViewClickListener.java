/*
 * Click listener that passes the clicked view and the activity it holds to
 * TeamStyleActivity.onStyleClicked; StyleViewTapListener makes the same call.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class StyleViewClickListener implements View.OnClickListener
{
  final TeamStyleActivity activity;

  StyleViewClickListener(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    TeamStyleActivity.onStyleClicked(this.activity, v);
  }
}
