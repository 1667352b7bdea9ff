/*
 * Posted by HRPersonDetailThread once the request ends, whether it succeeded or failed, to close
 * the loading dialog; exceptions are ignored.
 */
package cn.valvara.gartador.main;

final class HRDetailDismiss
  implements Runnable
{
  final HRPersonDetailThread thread;

  HRDetailDismiss(HRPersonDetailThread thread)
  {
    this.thread = thread;
  }

  @Override
  public final void run()
  {
    try
    {
      this.thread.itemListener.activity.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
    }
  }
}
