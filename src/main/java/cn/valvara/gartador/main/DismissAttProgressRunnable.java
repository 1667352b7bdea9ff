/*
 * Posted by AttUploadThread after each submit outcome that does not throw; closes the photo dialog
 * and ignores any exception.
 */
package cn.valvara.gartador.main;

final class DismissAttProgressRunnable
  implements Runnable
{
  final AttUploadThread owner;

  DismissAttProgressRunnable(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.owner.photoDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
