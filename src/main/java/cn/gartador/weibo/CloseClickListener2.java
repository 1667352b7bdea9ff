package cn.gartador.weibo;

import android.view.View;

/**
 * Only finishes the activity; the clicked view is ignored.
 */
final class CloseClickListener2
  implements View.OnClickListener
{
  final wyuploadActivity activity;

  CloseClickListener2(wyuploadActivity paramwyuploadActivity)
  {
    this.activity = paramwyuploadActivity;
  }

  @Override
  public final void onClick(View arg1)
  {
    (this.activity).finish();
  }
}
