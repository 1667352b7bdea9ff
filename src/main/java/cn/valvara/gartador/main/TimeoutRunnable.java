/*
 * Posted by TimeoutThread2 after its 60-second count: unless firstLogin is set, it starts the
 * activity named by ActivityNames.loginActivity and finishes the current one.
 */
package cn.valvara.gartador.main;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable implements Runnable {
    final TimeoutThread2 owner;

    TimeoutRunnable(TimeoutThread2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.activity.firstLogin) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
