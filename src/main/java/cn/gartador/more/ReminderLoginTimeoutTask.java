package cn.gartador.more;

import android.content.Intent;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * The remote-login dialog went unanswered: open the login screen and close ctgActivity.
 */
final class ReminderLoginTimeoutTask implements Runnable {
    final ReminderLoginWatchThread watchdog;

    ReminderLoginTimeoutTask(ReminderLoginWatchThread watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public final void run() {
        if (!this.watchdog.activity.firstStart) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            this.watchdog.activity.startActivity(intent);
            this.watchdog.activity.finish();
        }
    }
}
