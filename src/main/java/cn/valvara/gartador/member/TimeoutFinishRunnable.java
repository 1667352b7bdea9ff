/*
 * Posted when TimeoutThread2 reaches its limit. Unless loginPending is set, it opens the login
 * screen and finishes MemberActivity; otherwise it does nothing.
 */
package cn.valvara.gartador.member;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutFinishRunnable implements Runnable {
    final TimeoutThread2 thread;

    TimeoutFinishRunnable(TimeoutThread2 thread) {
        this.thread = thread;
    }

    public final void run() {
        if (!thread.activity.loginPending) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            thread.activity.startActivity(intent);
            thread.activity.finish();
        }
    }
}
