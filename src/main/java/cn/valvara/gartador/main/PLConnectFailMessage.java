/*
 * Shows a short "连接失败" toast through the owner's application context; run it on the UI thread,
 * since it creates a Toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class PLConnectFailMessage implements Runnable {
    final PLActivity owner;

    PLConnectFailMessage(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
    }
}
