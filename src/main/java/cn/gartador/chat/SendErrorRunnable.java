/*
 * Reports an unexpected SendMessageThread failure: it logs the exception through
 * ChatActivity.logError under "Chat8-3:" and shows a send-failed toast.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

final class SendErrorRunnable implements Runnable {
    private final Exception error;
    final SendMessageThread sender;

    SendErrorRunnable(SendMessageThread sender, Exception error) {
        this.sender = sender;
        this.error = error;
    }

    @Override
    public final void run() {
        ChatActivity.logError("Chat8-3:", this.error);
        Log.d("error", "WIFI图库出错");
        // The toast uses the application context of the sender's activity.
        Toast.makeText(this.sender.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
    }
}
