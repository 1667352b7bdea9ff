/*
 * MessageReceiver2 posts this after reloading cachedItems. It shows the new item count in
 * titleLabel and hides the label when the count is zero, just as UpdateCountRunnable does.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateListRunnable implements Runnable {
    final MessageReceiver2 receiver;

    UpdateListRunnable(MessageReceiver2 receiver) {
        this.receiver = receiver;
    }
    @Override
	public final void run() {
        if (receiver.activity.cachedItems.size() > 0) {
            receiver.activity.titleLabel.setVisibility(View.VISIBLE);
        } else {
            receiver.activity.titleLabel.setVisibility(View.GONE);
        }
        receiver.activity.titleLabel.setText(new StringBuilder(String.valueOf(receiver.activity.cachedItems.size())).toString());
    }
}
