/*
 * Click listener that closes the TeamOpActivity it was built with by calling finish on it.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseClickListener5 implements View.OnClickListener
{
  final TeamOpActivity activity;

  CloseClickListener5(TeamOpActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
