/*
 * Posted by QuickGetThread when an "OK" reply has "0" as its second field; it shows a short
 * not-registered toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class NoRegisteredLogRunnable implements Runnable {
    NoRegisteredLogRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "您没有注册企业日志", Toast.LENGTH_SHORT)
                .show();
    }
}
