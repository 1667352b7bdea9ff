/*
 * Updates the sourceTitle badge from chatMessages: it shows the count, e.g. "3" for three
 * messages, and hides the view when the count is zero.
 */
package cn.gartador.chat;

import android.view.View;

final class UnreadBadgeUpdater implements Runnable {
    final ChatClickListener listener;

    UnreadBadgeUpdater(ChatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.activity.chatMessages.size() > 0) {
            listener.activity.sourceTitle.setVisibility(View.VISIBLE);
        } else {
            listener.activity.sourceTitle.setVisibility(View.GONE);
        }
        listener.activity.sourceTitle.setText(new StringBuilder(String.valueOf(listener.activity.chatMessages.size())).toString());
    }
}
