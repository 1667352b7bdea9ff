/*
 * Posted by UploadCustomerLogThread; it shows a short connection-failed toast using the context of
 * the activity its host holds.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowConnectFailToast implements Runnable {
    final UploadCustomerLogThread owner;

    ShowConnectFailToast(UploadCustomerLogThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.host.activity.getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
    }
}
