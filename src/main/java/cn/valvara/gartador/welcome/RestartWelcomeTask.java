/*
 * Starts WelcomeActivity, which routes the user again from stored state. It then finishes the
 * current activity so that activity leaves the back stack.
 */
package cn.valvara.gartador.welcome;

import android.content.Intent;

/**
 * Starts WelcomeActivity again and closes the current activity.<br/>
 *欢迎页.<br/>
 */
final class RestartWelcomeTask implements Runnable {
    final CustomActivity activity;

    RestartWelcomeTask(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    	Intent i= new Intent(activity, WelcomeActivity.class);
    	activity.startActivity(i);
    	activity.finish();
    }
}
