/*
 * Runnable posted by LoadThread when fetchSettings fails; it dismisses the loading dialog,
 * ignoring any exception, then shows a short failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class LoadFailTask implements Runnable
{
  final LoadThread loader;

  LoadFailTask(LoadThread loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    try
    {
      this.loader.activity.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
    }
    Toast.makeText(this.loader.activity.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
  }
}
