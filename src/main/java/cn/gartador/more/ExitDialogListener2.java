/*
 * Passes the clicked dialog to setDialogClosable, then posts an ExitTask2 holding the given thread
 * to the activity's handler, so the exit runs after this click callback returns.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogListener2 implements
        DialogInterface.OnClickListener {
	
    final tgActivity activity;
    private final Thread mythread;

    ExitDialogListener2(tgActivity activity, Thread thread) {
        this.activity = activity;
        this.mythread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        tgActivity.setDialogClosable(dialog);
        this.activity.uiHandler.post(new ExitTask2(this, this.mythread));
    }
}
