/*
 * Click listener that ends the TeamStyleActivity it holds by calling finish whenever the view it
 * is set on is clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishClickListener6 implements View.OnClickListener
{
  final TeamStyleActivity activity;

  FinishClickListener6(TeamStyleActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
