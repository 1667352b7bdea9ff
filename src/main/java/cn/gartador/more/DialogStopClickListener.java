package cn.gartador.more;

import android.content.DialogInterface;

/**
 * Dialog button handler. It passes the dialog to allowDialogDismiss, then posts a DelayedLaunchRunnable
 * with the given thread.
 */
final class DialogStopClickListener implements DialogInterface.OnClickListener {
   final AboutusActivity activity;
   private final Thread thread;

   DialogStopClickListener(AboutusActivity activity, Thread thread) {
      this.activity = activity;
      this.thread = thread;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      AboutusActivity.allowDialogDismiss(dialog);
      activity.handler.post(new DelayedLaunchRunnable(this, thread));
   }
}
