/*
 * View click handler that passes the held activity and the clicked view to
 * LinShiActivity.togglePopup, the same call LinShiClickListener makes.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class LinShiClickForwarder implements View.OnClickListener
{
  final LinShiActivity activity;

  LinShiClickForwarder(LinShiActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    LinShiActivity.togglePopup(this.activity, view);
  }
}
