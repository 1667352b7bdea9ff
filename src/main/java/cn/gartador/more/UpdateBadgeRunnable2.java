/*
 * Badge refresh that MessageStatusReceiver3 posts after reloading cachedMessages. It reads the
 * list through the receiver's activity and shows titleCount only when the list is non-empty, with
 * the size as its text.
 */
package cn.gartador.more;

import android.widget.TextView;

final class UpdateBadgeRunnable2 implements Runnable {
    final MessageStatusReceiver3 receiver;

    UpdateBadgeRunnable2(MessageStatusReceiver3 receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (this.receiver.activity.cachedMessages.size() > 0) {
            this.receiver.activity.titleCount.setVisibility(TextView.VISIBLE);
        } else {
            this.receiver.activity.titleCount.setVisibility(TextView.GONE);
        }
        this.receiver.activity.titleCount.setText(this.receiver.activity.cachedMessages.size() + "");
    }
}
