/*
 * Shows a short "无数据" toast through the owner's application context; run it on the UI thread,
 * since it creates a Toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NoDataToast implements Runnable {
    final PLActivity owner;

    NoDataToast(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.getApplicationContext(), "无数据", Toast.LENGTH_SHORT).show();
    }
}
