/*
 * Closes the upload activity when the attached view is clicked, whatever that view is.
 */
package cn.gartador.weibo;

import android.view.View;

final class CloseClickListener2
  implements View.OnClickListener
{
  final wyuploadActivity activity;

  CloseClickListener2(wyuploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    (this.activity).finish();
  }
}
