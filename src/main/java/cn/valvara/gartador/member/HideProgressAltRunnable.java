/*
 * Hides underLayout with GONE, so it gives up its layout space too; it changes a view, so it runs
 * on the UI thread.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class HideProgressAltRunnable implements Runnable {
    final MemberActivity activity;

    HideProgressAltRunnable(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.underLayout.setVisibility(View.GONE);
    }
}
