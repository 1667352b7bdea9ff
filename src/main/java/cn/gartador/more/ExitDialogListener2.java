package cn.gartador.more;

import android.content.DialogInterface;

final class ExitDialogListener2 implements
        DialogInterface.OnClickListener {
	
    final tgActivity activity;
    private final Thread mythread;

    ExitDialogListener2(tgActivity tgactivity, Thread thread) {
        this.activity = tgactivity;
        this.mythread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        tgActivity.setDialogClosable(dialoginterface);
        // The thread is interrupted later by ExitTask2 through the handler, not here in the click
        // callback.
        this.activity.uiHandler.post(new ExitTask2(this, this.mythread));
    }
}
