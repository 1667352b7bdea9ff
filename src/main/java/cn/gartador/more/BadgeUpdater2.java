/*
 * Refreshes the unread badge from the activity's messages list, and the count text is visible only
 * when the list is non-empty. MessageReceiver5 posts it through the handler after reloading
 * messages.
 */
package cn.gartador.more;

import android.view.View;

final class BadgeUpdater2 implements Runnable {
    final MessageReceiver5 receiver;
    BadgeUpdater2(MessageReceiver5 receiver){
        this.receiver = receiver;
    }
    @Override
    public final void run(){
        if (receiver.activity.messages.size() > 0) {
            receiver.activity.comeText.setVisibility(View.VISIBLE);
        } else {
            receiver.activity.comeText.setVisibility(View.GONE);
        }
        receiver.activity.comeText.setText(new StringBuilder (String.valueOf(receiver.activity.messages.size())).toString());
    }
}
