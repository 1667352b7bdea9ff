/*
 * Closes the loading dialog after the department load; exceptions from dismiss, such as a detached
 * window, are ignored.
 */
package cn.valvara.gartador.main;

final class HRDepartDismiss
  implements Runnable
{
  final HRDepartLoadThread thread;

  HRDepartDismiss(HRDepartLoadThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    try
    {
      this.thread.clickListener.activity.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
    }
  }
}
