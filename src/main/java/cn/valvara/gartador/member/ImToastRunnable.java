/*
 * Runnable that shows a short toast reading 连接超时 (connection timed out), with MemberImActivity as
 * its context.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ImToastRunnable implements Runnable {
    final MemberImActivity activity;

    ImToastRunnable(MemberImActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity, "连接超时", Toast.LENGTH_SHORT).show();
    }
}
