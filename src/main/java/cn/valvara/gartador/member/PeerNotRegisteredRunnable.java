/*
 * Posted by QuickGetThread when the decoded reply contains "objNoneRegister"; it shows a short
 * toast saying the other party has not registered.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class PeerNotRegisteredRunnable implements Runnable {
    PeerNotRegisteredRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "对方没有注册企业日志", Toast.LENGTH_SHORT).show();
    }
}
