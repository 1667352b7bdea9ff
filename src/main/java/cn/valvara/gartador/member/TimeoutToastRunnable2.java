/*
 * Posted by QueryGroupThread on a "timeout" reply or a non-runtime Exception; it shows a short
 * connection-timeout toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class TimeoutToastRunnable2 implements Runnable {
    TimeoutToastRunnable2(QueryGroupThread owner) {
        this.owner = owner;
    }
    final QueryGroupThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity, "连接超时", Toast.LENGTH_SHORT).show();
    }
}
