/*
 * Dialog button handler: it calls allowDialogClose on the dialog, then posts HRExitRedirect with
 * the given thread, which that task interrupts before returning to login.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class HRExitDialogClick
  implements DialogInterface.OnClickListener
{
  final HRActivity activity;
  private final Thread thread;

  HRExitDialogClick(HRActivity activity, Thread thread)
  {
    this.activity = activity;
    this.thread = thread;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    HRActivity.allowDialogClose(dialog);
    this.activity.handler.post(new HRExitRedirect(this, this.thread));
  }
}
