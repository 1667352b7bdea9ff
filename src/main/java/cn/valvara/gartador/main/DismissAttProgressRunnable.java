package cn.valvara.gartador.main;

final class DismissAttProgressRunnable
  implements Runnable
{
  final AttUploadThread owner;

  DismissAttProgressRunnable(AttUploadThread paramAttUploadThread)
  {
    this.owner = paramAttUploadThread;
  }

  public final void run()
  {
    // Dismisses loadingDialog, not progressDialog; exceptions from dismiss are ignored.
    try
    {
      this.owner.owner.photoDialog.dismiss();
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
