/*
 * Posted by QuickGetThread when the decoded reply is exactly "timeout"; it shows a short
 * connection-timeout toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class QuickGetTimeoutRunnable implements Runnable {
    QuickGetTimeoutRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "连接超时", Toast.LENGTH_SHORT).show();
    }
}
