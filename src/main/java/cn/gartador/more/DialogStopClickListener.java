package cn.gartador.more;

import android.content.DialogInterface;

/**
 * Dialog button handler. It passes the dialog to access$600, then posts a DelayedLaunchRunnable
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
      AboutusActivity.access$600(dialog);
      activity.handler.post(new DelayedLaunchRunnable(this, thread));
   }
}
