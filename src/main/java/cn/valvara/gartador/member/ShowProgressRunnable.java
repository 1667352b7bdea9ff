/*
 * Makes underLayout visible, reversing the hide runnables; it changes a view, so it runs on the UI
 * thread.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class ShowProgressRunnable implements Runnable {
    final MemberActivity activity;

    ShowProgressRunnable(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.underLayout.setVisibility(View.VISIBLE);
    }
}
