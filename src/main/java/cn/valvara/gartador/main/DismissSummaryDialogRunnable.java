/*
 * Posted last by AttSummaryThread on every path; closes the activity's loading dialog and ignores
 * any exception it throws.
 */
package cn.valvara.gartador.main;

final class DismissSummaryDialogRunnable
  implements Runnable
{
  final AttSummaryThread owner;

  DismissSummaryDialogRunnable(AttSummaryThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      this.owner.owner.loadingDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
