/*
 * Runnable posted when the decoded reply starts with "OK"; it dismisses the progress dialog,
 * ignoring any error, and shows a success toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class SubmitSuccessTask2 implements Runnable
{
  final SubmitThread2 worker;

  SubmitSuccessTask2(SubmitThread2 worker)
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
    Toast.makeText(worker.listener.activity.getApplicationContext(), "修改权限属性成功", Toast.LENGTH_SHORT).show();
  }
}
