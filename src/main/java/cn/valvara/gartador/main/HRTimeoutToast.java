/*
 * HRPersonDetailThread posts this runnable when the decoded reply equals timeout; it shows a short
 * fixed-text toast through the application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRTimeoutToast
  implements Runnable
{
  final HRPersonDetailThread thread;

  HRTimeoutToast(HRPersonDetailThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    // This must run on the UI thread.
    Toast.makeText(this.thread.itemListener.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
  }
}
