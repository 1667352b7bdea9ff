/*
 * Dialog button handler that closes the dialog through TeamStyleActivity, then posts an ExitTask
 * on the activity's handler, passing along the worker thread the task will interrupt.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
  private final Thread worker;
  final TeamStyleActivity activity;

  ExitDialogListener(TeamStyleActivity activity, Thread worker)
  {
    this.activity = activity;
    this.worker = worker;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    TeamStyleActivity.dismissDialog(dialog);
    this.activity.handler.post(new ExitTask(this, this.worker));
  }
}
