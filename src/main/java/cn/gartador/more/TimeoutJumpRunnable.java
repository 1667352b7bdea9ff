package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutJumpRunnable implements Runnable {
    final TimeoutThread thread;

    TimeoutJumpRunnable(TimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // Skipped once activity.dialogPending is true. Otherwise it opens the login action and
        // finishes the activity.
        if (!thread.activity.dialogPending) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            thread.activity.startActivity(intent);
            thread.activity.finish();
        }
    }
}
