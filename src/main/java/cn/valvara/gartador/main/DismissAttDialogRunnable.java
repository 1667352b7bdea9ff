/*
 * Closes the attendance activity's upload dialog, ignoring any exception, including one from a
 * null dialog.
 */
package cn.valvara.gartador.main;

final class DismissAttDialogRunnable
  implements Runnable
{
  final attActivity owner;

  DismissAttDialogRunnable(attActivity owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.uploadDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
