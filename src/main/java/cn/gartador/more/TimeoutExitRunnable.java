/*
 * Runnable that TimeoutThread5 posts when its countdown ends. Unless threadPending is set, it
 * opens the login activity and finishes the current one.
 */
package cn.gartador.more;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutExitRunnable implements Runnable {
    final TimeoutThread5 owner;

    TimeoutExitRunnable(TimeoutThread5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A set threadPending flag cancels this exit, so a pending task keeps the activity open.
        if (!owner.activity.threadPending) {
            Intent logoutIntent = new Intent(ActivityNames.loginActivity);
            owner.activity.startActivity(logoutIntent);
            owner.activity.finish();
        }
    }
}
