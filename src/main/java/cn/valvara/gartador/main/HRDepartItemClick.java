/*
 * Tapping a record shows the loading dialog, then starts an HRPersonDetailThread for that
 * position; a failure to show the dialog does not block the request.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class HRDepartItemClick
  implements AdapterView.OnItemClickListener
{
  final HRActivity activity;

  HRDepartItemClick(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    try
    {
      this.activity.loadingDialog.show();
    }
    catch (Exception e)
    {
    }
    new HRPersonDetailThread(this, position).start();
  }
}
