package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * Task that opens the login screen and closes the current one.
 */
final class StartHomeTask implements Runnable {
    /**
     * ImageTimeoutThread instance.
     */
    final ImageTimeoutThread parent;

    StartHomeTask(ImageTimeoutThread parent) {
        this.parent = parent;
    }

    /**
     * Start login page.
     */
    public final void run() {
        // The login screen opens only while canShowLoginDialog is false. Otherwise this task does
        // nothing and the screen stays.
        if (!parent.activity.canShowLoginDialog) {
            Intent intent = new Intent(ActivityNames.loginActivity);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        }
    }
}
