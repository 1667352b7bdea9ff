/*
 * Dialog confirm handler: it calls attActivity.restoreDialogShowing on the dialog, then posts an
 * exit runnable carrying the thread to stop.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

final class DialogConfirmListener3 implements
        android.content.DialogInterface.OnClickListener{
        final attActivity activity;
        /**
         * Handed on unchanged to ExitAfterConfirmRunnable, which interrupts it.
         */
        private final Thread thread;
        DialogConfirmListener3(attActivity activity,Thread thread){
            super();
            this.activity = activity;
            this.thread = thread;
        }
        public void onClick(DialogInterface dialog, int which) {
            //确认返回
            attActivity.restoreDialogShowing(dialog);
            // The exit runs later on the handler, after onClick has returned.
            activity.handler.post(new ExitAfterConfirmRunnable(this,thread));
        }
    }
