/*
 * Forwards each click, whatever the view, to CLActivity.startDemo on the activity captured at
 * construction.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CLActionClick
  implements View.OnClickListener
{
  final CLActivity activity;

  CLActionClick(CLActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    CLActivity.startDemo(this.activity);
  }
}
