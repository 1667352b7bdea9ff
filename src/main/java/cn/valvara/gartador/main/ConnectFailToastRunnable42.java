/*
 * Shows a short connection-failed toast using the summary activity's application context when it
 * runs.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastRunnable42
  implements Runnable
{
  final attsActivity owner;

  ConnectFailToastRunnable42(attsActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
  }
}
