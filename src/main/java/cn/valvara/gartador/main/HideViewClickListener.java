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
    // With View.GONE the tip no longer takes layout space.
    activity.modeLayout.setVisibility(View.GONE);
  }
}
