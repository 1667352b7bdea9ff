/*
 * Runnable posted when the submit gets a null reply or throws; it dismisses the progress dialog,
 * ignoring errors, and shows a failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SubmitErrorTask2 implements Runnable
{
  final SubmitThread2 worker;

  SubmitErrorTask2(SubmitThread2 worker)
  {
    this.worker = worker;
  }

  public void run()
  {
    try
    {
      worker.listener.progress.dismiss();
    }
    catch (Exception e)
    {
    }
    Toast.makeText(worker.listener.activity.getApplicationContext(), "修改权限属性失败", Toast.LENGTH_SHORT).show();
  }
}
