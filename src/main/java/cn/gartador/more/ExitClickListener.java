package cn.gartador.more;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final shmainActivity activity;
    private final Thread thread;

    ExitClickListener(shmainActivity shmainactivity, Thread thread1) {
        activity = shmainactivity;
        thread = thread1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Makes the dialog closable again, then posts the exit work to the handler instead of
        // running it inside this click callback.
        shmainActivity.setDialogClosable(dialoginterface);
        activity.handler.post(new InterruptAndExitRunnable(this, thread));
    }
}
