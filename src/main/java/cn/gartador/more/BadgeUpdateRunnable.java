/*
 * Runs on the UI thread after MessageReceiver has reloaded cacheList. It shows the titleCome badge
 * only when that list is non-empty and always sets the badge text to the list size.
 */
package cn.gartador.more;

import android.view.View;

final class BadgeUpdateRunnable implements Runnable {
    final MessageReceiver receiver;

    BadgeUpdateRunnable(final MessageReceiver messageReceiver) {
        this.receiver = messageReceiver;
    }

    @Override
    public final void run() {
        if (this.receiver.activity.cacheList.size() > 0) {
            this.receiver.activity.titleCome.setVisibility(View.VISIBLE);
        } else {
            this.receiver.activity.titleCome.setVisibility(View.GONE);
        }
        this.receiver.activity.titleCome.setText(new StringBuilder(String.valueOf(this.receiver.activity.cacheList.size())).toString());
    }
}
