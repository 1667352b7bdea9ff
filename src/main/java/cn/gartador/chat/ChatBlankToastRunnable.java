/*
 * Shows a short toast built from the activity's application context each time this runnable runs.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class ChatBlankToastRunnable implements Runnable {
    final ChatActivity activity;

    ChatBlankToastRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
    }
}
