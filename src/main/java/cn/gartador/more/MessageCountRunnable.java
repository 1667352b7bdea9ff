/*
 * Runnable that StatusReceiver posts after reloading cachedItems, so the titleCome badge is
 * refreshed on the handler thread: shown with the count when items exist, hidden when the list is
 * empty.
 */
package cn.gartador.more;

import android.view.View;

final class MessageCountRunnable implements Runnable {
    final StatusReceiver owner;

    MessageCountRunnable(StatusReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.cachedItems.size() > 0) {
            owner.activity.titleCome.setVisibility(View.VISIBLE);
        } else {
            owner.activity.titleCome.setVisibility(View.GONE);
        }
        owner.activity.titleCome.setText(owner.activity.cachedItems.size() + "");
    }
}
