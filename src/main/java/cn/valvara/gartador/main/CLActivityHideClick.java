/*
 * Two-stage back handler: a click while bclay3lay is shown only hides it; a click while it is not
 * shown finishes the activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CLActivityHideClick
  implements View.OnClickListener
{
  final CLActivity activity;

  CLActivityHideClick(CLActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.bclay3lay.isShown())
      this.activity.bclay3lay.setVisibility(View.GONE);
    else
      this.activity.finish();
  }
}
