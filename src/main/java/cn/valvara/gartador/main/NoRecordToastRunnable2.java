/*
 * Shows a short no-records toast using the attendance activity's application context when it runs.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoRecordToastRunnable2
  implements Runnable
{
  final attActivity owner;

  NoRecordToastRunnable2(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Toast.makeText(this.owner.getApplicationContext(), "无记录", Toast.LENGTH_SHORT).show();
  }
}
