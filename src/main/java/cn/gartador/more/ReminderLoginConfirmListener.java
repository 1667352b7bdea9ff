package cn.gartador.more;

import android.content.DialogInterface;
import android.content.Intent;
import cn.valvara.gartador.dialog.ActivityNames;

/**
 * "确定" on ctgActivity's remote-login dialog: stop the watchdog, open the login screen and close.
 */
final class ReminderLoginConfirmListener implements DialogInterface.OnClickListener {
    final ctgActivity activity;
    private final Thread watchThread;

    ReminderLoginConfirmListener(ctgActivity activity, Thread thread) {
        this.activity = activity;
        this.watchThread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ctgActivity.restoreDialogShowing(dialog);
        this.activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ctgActivity.resetFirstStart(activity);
                try {
                    Thread.sleep(200L);
                    watchThread.interrupt();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.startActivity(new Intent(ActivityNames.loginActivity));
                activity.finish();
            }
        });
    }
}
