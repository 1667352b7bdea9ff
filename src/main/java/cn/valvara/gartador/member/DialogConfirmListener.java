/*
 * Handles the dialog's confirm button: it makes the dialog closable through
 * GroupActivity.allowDialogClose, then posts a DialogDismissTask carrying the timeout thread to
 * the activity's handler.
 */
package cn.valvara.gartador.member;

import android.content.DialogInterface;

final class DialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final GroupActivity activity;
  private final Thread timeoutThread;

  DialogConfirmListener(GroupActivity activity, Thread timeoutThread)
  {
    this.activity = activity;
    this.timeoutThread = timeoutThread;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    GroupActivity.allowDialogClose(dialog);
    this.activity.handler.post(new DialogDismissTask(this, this.timeoutThread));
  }
}
