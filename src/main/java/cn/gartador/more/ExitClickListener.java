package cn.gartador.more;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final shmainActivity activity;
    private final Thread thread;

    ExitClickListener(shmainActivity activity, Thread thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Makes the dialog closable again, then posts the exit work to the handler instead of
        // running it inside this click callback.
        shmainActivity.setDialogClosable(dialog);
        activity.handler.post(new InterruptAndExitRunnable(this, thread));
    }
}
