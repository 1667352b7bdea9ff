/*
 * Click listener with an empty body; setting it on a view makes that view consume taps without any
 * effect.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HREmptyClick
  implements View.OnClickListener
{
  final HRActivity activity;

  HREmptyClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
  }
}
