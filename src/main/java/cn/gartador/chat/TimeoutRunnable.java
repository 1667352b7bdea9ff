/*
 * Posted by TimeoutThread when its countdown expires. Unless the activity's dialogShown flag is
 * set, it opens the login activity and finishes PIActivity.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

final class TimeoutRunnable implements Runnable {
    final TimeoutThread parent;

    TimeoutRunnable(TimeoutThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!parent.activity.dialogShown) {
            Intent loginPage = new Intent(
                    ActivityNames.loginActivity);
            parent.activity.startActivity(loginPage);
            parent.activity.finish();
        }
    }
}
