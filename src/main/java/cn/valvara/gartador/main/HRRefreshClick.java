/*
 * Refresh button handler: it shows the loading dialog, ignoring failures, then starts an
 * HRDepartLoadThread that requests records off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class HRRefreshClick
  implements View.OnClickListener
{
  final HRActivity activity;

  HRRefreshClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      this.activity.loadingDialog.show();
    }
    catch (Exception e)
    {
    }
    new HRDepartLoadThread(this).start();
  }
}
