/*
 * Forwards each click, regardless of the view, to HRActivity.startDemo for the activity captured
 * at construction.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRActionClick
  implements View.OnClickListener
{
  final HRActivity activity;

  HRActionClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    HRActivity.startDemo(this.activity);
  }
}
