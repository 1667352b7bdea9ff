package cn.valvara.gartador.main;

import android.view.View;

final class HideViewClickListener
  implements View.OnClickListener
{
  final upsaleActivity activity;

  HideViewClickListener(upsaleActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // 8 is View.GONE, so the tip no longer takes layout space.
    activity.modeLayout.setVisibility(8);
  }
}
