/*
 * Shows a short toast built from the activity's application context each time this runnable runs.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ChatToastRunnable implements Runnable {
    final ChatActivity activity;

    ChatToastRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
    }
}
