/*
 * Posted by AttUploadThread before the upload starts; refreshes the activity's upload progress
 * with false.
 */
package cn.valvara.gartador.main;

final class ResetAttStateRunnable
  implements Runnable
{
  final AttUploadThread owner;

  ResetAttStateRunnable(AttUploadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    attActivity.refreshUploadProgress(this.owner.owner, false);
  }
}
