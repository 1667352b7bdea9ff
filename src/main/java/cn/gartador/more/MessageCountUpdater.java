/*
 * Posted by MessageStatusReceiver after it reloads cachedMessages. It writes the list's size as
 * text into the title view and shows that view only when the size is above zero.
 */
package cn.gartador.more;

import android.view.View;

final class MessageCountUpdater implements Runnable {
    final MessageStatusReceiver receiver;

    MessageCountUpdater(MessageStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (this.receiver.activity.cachedMessages.size() > 0)
            this.receiver.activity.titleView.setVisibility(View.VISIBLE);
        else
            this.receiver.activity.titleView.setVisibility(View.GONE);
        this.receiver.activity.titleView.setText((new StringBuilder(String
                .valueOf(this.receiver.activity.cachedMessages.size())))
                .toString());
    }
}
