/*
 * Posted by LoginTimeoutThread after its countdown; on the UI thread it opens the login screen and
 * finishes the chat activity.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.valvara.gartador.dialog.ActivityNames;

/**
 * 超时后跳转并关闭聊天页
 *
 */
final class LoginTimeoutRunnable implements Runnable {
    final LoginTimeoutThread thread;

    LoginTimeoutRunnable(LoginTimeoutThread thread) {
        this.thread = thread;
    }

    public final void run() {
        // If shouldStartThread has become true by then, the timeout does nothing.
        if (!this.thread.activity.shouldStartThread) {
            Intent launchIntent = new Intent(ActivityNames.loginActivity);
            this.thread.activity.startActivity(launchIntent);
            this.thread.activity.finish();
        }
    }
}
