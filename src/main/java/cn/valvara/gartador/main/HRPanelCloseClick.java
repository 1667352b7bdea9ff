/*
 * Two-stage back handler: while glPanel is shown a click only hides it; a click with the panel
 * hidden finishes the activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRPanelCloseClick
  implements View.OnClickListener
{
  final HRActivity activity;

  HRPanelCloseClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.activity.glPanel.isShown())
      this.activity.glPanel.setVisibility(View.GONE);
    else
      this.activity.finish();
  }
}
