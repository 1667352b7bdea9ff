/*
 * Posted by HasMsgReceiver after it reloads cachedBlogs. Shows titleCome when there are entries
 * and hides it when empty, writing the size as its text either way.
 */
package cn.gartador.weibo;

import android.view.View;

final class MessageBadgeRunnable implements Runnable {
    MessageBadgeRunnable(HasMsgReceiver hasmsgreceiver) {
        this.receiver = hasmsgreceiver;
    }
    public final void run() {
        if (this.receiver.owner.cachedBlogs.size() > 0) {
            this.receiver.owner.titleCome.setVisibility(View.VISIBLE);
        } else {
            this.receiver.owner.titleCome.setVisibility(View.GONE);
        }
        this.receiver.owner.titleCome.setText(new StringBuilder(String.valueOf(this.receiver.owner.cachedBlogs.size())).toString());
    }
    final HasMsgReceiver receiver;
}
