/*
 * Runnable posted by LoadThread after a successful load; it dismisses the loading dialog and
 * swallows any exception the dismissal throws.
 */
package cn.valvara.gartador.main;

final class DismissDialogTask4 implements Runnable
{
  final LoadThread loader;

  DismissDialogTask4(LoadThread loader)
  {
    this.loader = loader;
  }

  public void run()
  {
    try
    {
      this.loader.activity.loadingDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
