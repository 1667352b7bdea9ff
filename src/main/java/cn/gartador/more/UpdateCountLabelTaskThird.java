/*
 * Updates the unread-count label like UpdateCountLabelTask, reaching the activity through the
 * HasMsgUpdatedReceiver that posts it after reloading cachedMessages.
 */
package cn.gartador.more;

import android.view.View;

final class UpdateCountLabelTaskThird implements Runnable {
    final HasMsgUpdatedReceiver owner;

    UpdateCountLabelTaskThird(HasMsgUpdatedReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.cachedMessages.size() > 0) {
            owner.owner.comeView.setVisibility(View.VISIBLE);
        } else {
            owner.owner.comeView.setVisibility(View.GONE);
        }
        owner.owner.comeView.setText(owner.owner.cachedMessages.size() + "");
    }
}
