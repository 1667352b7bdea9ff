/*
 * Posted by HRPersonDetailThread to the activity handler, so the toast is created on the main
 * thread rather than the worker thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class HRDetailNullToast
  implements Runnable
{
  final HRPersonDetailThread thread;

  HRDetailNullToast(HRPersonDetailThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    // Shown when the server call returned null.
    Toast.makeText(this.thread.itemListener.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
  }
}
