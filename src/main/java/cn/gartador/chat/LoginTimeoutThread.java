/*
 * Background countdown that wakes once a second and posts LoginTimeoutRunnable to the chat
 * activity's UI handler.
 */
package cn.gartador.chat;

import android.util.Log;

/**
 *  登陆超时
 *
 */
final class LoginTimeoutThread extends Thread {
    final ChatActivity activity;

    LoginTimeoutThread(ChatActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        boolean b = true;
        int n = 0;
        while (b) {
            try {
                Thread.sleep(1000L);
                Log.d("TAG", "异地登陆超时:" + ++n);
                // n counts completed one-second sleeps, so the post happens on the 60th tick,
                // about a minute in; an interrupt at any point ends the loop without posting.
                if (n > 59) {
                    this.activity.uiHandler.post(new LoginTimeoutRunnable(this));
                    b = false;
                }
            } catch (InterruptedException e) {
                b = false;
            }
        }
    }
}
