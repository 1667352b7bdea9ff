/*
 * Runnable that shows a short toast saying this user has not filled in personal information, with
 * MemberImActivity as its context.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class ImToastRunnable3 implements Runnable {
    final MemberImActivity activity;

    ImToastRunnable3(MemberImActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Toast.makeText(activity, "此用户未填写个人信息", Toast.LENGTH_SHORT).show();
    }
}
