/*
 * Click listener that hides glPanel with GONE, so the panel also stops taking layout space.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRPanelHideClick
  implements View.OnClickListener
{
  final HRActivity activity;

  HRPanelHideClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.glPanel.setVisibility(View.GONE);
  }
}
