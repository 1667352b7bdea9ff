package cn.valvara.gartador.main;

import android.view.View;

final class HideViewClickListener4
  implements View.OnClickListener
{
  final attActivity owner;

  HideViewClickListener4(attActivity owner)
  {
    this.owner = owner;
  }

  public final void onClick(View v)
  {
    // With View.GONE tipLayout also gives up its space.
    this.owner.qrLayout.setVisibility(View.GONE);
  }
}
