/*
 * Runs two seconds after a welcome reply of "0", changing which layout the welcome screen shows
 * while staying in the same activity.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * Shows the first layout and hides the second.
 */
final class ShowContentRunnable implements Runnable {
    final WelcomeFetchThread owner;

    ShowContentRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.layout1.setVisibility(View.VISIBLE);
        this.owner.activity.layout2.setVisibility(View.GONE);
    }
}
