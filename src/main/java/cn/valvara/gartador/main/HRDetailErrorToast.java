/*
 * Shown when HRPersonDetailThread throws, for example when a record has no "~~" separator so
 * parts[1] is missing.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRDetailErrorToast
  implements Runnable
{
  final HRPersonDetailThread thread;

  HRDetailErrorToast(HRPersonDetailThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.thread.itemListener.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
  }
}
