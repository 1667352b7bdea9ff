/*
 * Shows a fixed short toast; build it with the activity and post it to the activity's handler from
 * a worker thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRNoRecordToast
  implements Runnable
{
  final HRActivity activity;

  HRNoRecordToast(HRActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Must run on the UI thread.
    Toast.makeText(this.activity.getApplicationContext(), "无记录", Toast.LENGTH_SHORT).show();
  }
}
