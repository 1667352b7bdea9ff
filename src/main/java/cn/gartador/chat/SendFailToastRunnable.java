/*
 * Shows the send-failed toast when SendMessageThread finds no "name" extra in its intent.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class SendFailToastRunnable implements Runnable {
    final SendMessageThread sender;

    SendFailToastRunnable(SendMessageThread sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        // Posted so it runs on the UI thread.
        Toast.makeText(this.sender.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
    }
}
