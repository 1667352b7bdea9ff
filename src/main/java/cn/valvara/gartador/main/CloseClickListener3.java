/*
 * Click handler that finishes the upsaledayActivity it was built with, closing that screen.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class CloseClickListener3
  implements View.OnClickListener
{
  final upsaledayActivity activity;

  CloseClickListener3(upsaledayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.finish();
  }
}
