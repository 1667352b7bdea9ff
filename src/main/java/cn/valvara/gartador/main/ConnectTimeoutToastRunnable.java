/*
 * Shows a short connection-timed-out toast using the attendance activity's application context
 * when it runs.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectTimeoutToastRunnable
  implements Runnable
{
  final attActivity owner;

  ConnectTimeoutToastRunnable(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
  }
}
