/*
 * Posted by QuickGetThread for any reply other than "OK…", "timeout" or one containing
 * "objNoneRegister"; it shows the same not-registered toast.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class NoRegistrationRunnable implements Runnable {
    NoRegistrationRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "您没有注册企业日志", Toast.LENGTH_SHORT).show();
    }
}
