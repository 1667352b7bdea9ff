/*
 * Shows a short connection-failed toast using the attendance activity's application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailToastRunnable5
  implements Runnable
{
  final attActivity owner;

  ConnectFailToastRunnable5(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
  }
}
