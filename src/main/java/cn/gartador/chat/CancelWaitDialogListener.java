/*
 * Handles a button click on a dialog: it starts a DelayedInterruptThread aimed at the given worker
 * thread, then calls ChatActivity.beforeDismiss on the dialog and dismisses it.
 */
package cn.gartador.chat;

import android.content.DialogInterface;

final class CancelWaitDialogListener implements DialogInterface.OnClickListener {

        CancelWaitDialogListener(ChatActivity activity, Thread thread) {
            this.activity = activity;
            this.thread = thread;
        }

        final ChatActivity activity;
        private final Thread thread;

        public final void onClick(final DialogInterface dialog, final int which) {
            (new DelayedInterruptThread(this, thread)).start();
            ChatActivity.beforeDismiss(dialog);
            dialog.dismiss();
        }

}
