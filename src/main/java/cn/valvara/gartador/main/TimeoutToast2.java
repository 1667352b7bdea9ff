/*
 * Shows a short "连接超时" toast through the owner's application context; run it on the UI thread,
 * since it creates a Toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TimeoutToast2 implements Runnable {
    final PLActivity owner;

    TimeoutToast2(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
