/*
 * Shows a short toast with a fixed message over MemberActivity; Toast needs a looper thread,
 * normally the UI thread.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ShowSelfCallToastRunnable implements Runnable {
    final MemberActivity activity;

    ShowSelfCallToastRunnable(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity, "\u4E0D\u80FD\u62E8\u6253\u81EA\u5DF1\u7684\u7535\u8BDD", Toast.LENGTH_SHORT).show();
    }
}
