/*
 * Shown when the decoded reply neither starts with OK nor equals timeout; HRPersonDetailThread
 * posts it to the activity's handler.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRDetailFailToast
  implements Runnable
{
  final HRPersonDetailThread thread;

  HRDetailFailToast(HRPersonDetailThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.thread.itemListener.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
  }
}
