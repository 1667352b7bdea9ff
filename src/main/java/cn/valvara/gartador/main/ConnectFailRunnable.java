/*
 * Shows a short fixed toast using the application context of the activity reached through the
 * owning thread's host; it touches the UI, so it has to run on the main thread.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ConnectFailRunnable implements Runnable {
    final UploadCustomerLogThread owner;

    ConnectFailRunnable(UploadCustomerLogThread uploadcustomerlogthread) {
        owner = uploadcustomerlogthread;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.host.activity.getApplicationContext(), "\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
