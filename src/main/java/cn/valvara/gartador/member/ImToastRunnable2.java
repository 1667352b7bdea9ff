/*
 * Runnable that shows a short toast reading 无网络 (no network), with MemberImActivity as its
 * context.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ImToastRunnable2 implements Runnable {
    final MemberImActivity activity;

    ImToastRunnable2(MemberImActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
    }
}
