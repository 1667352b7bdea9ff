/*
 * Updates the count badge from activity.cachedQuests, showing it only when the count is above
 * zero.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class MessageCountRunnable implements Runnable {
    final MessageReceiver3 receiver;
    
    MessageCountRunnable(MessageReceiver3 receiver) {
        this.receiver = receiver;
    }
    
    @Override
    public final void run() {
        int count = receiver.activity.cachedQuests.size();
        if (count > 0) {
            receiver.activity.titleComeText.setVisibility(View.VISIBLE);
        } else {
            receiver.activity.titleComeText.setVisibility(View.GONE);
        }
        // The int is turned into a String first, because setText with an int would be read as a
        // resource id.
        receiver.activity.titleComeText.setText("" + count);
    }
}
