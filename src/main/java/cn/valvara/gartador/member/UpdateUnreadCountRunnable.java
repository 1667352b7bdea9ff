/*
 * Reloads cachedMessages through ReceiveMessage.loadMembersList with "0" for its first three
 * arguments, then shows the count in comeView. The view is hidden when the count is zero.
 */
package cn.valvara.gartador.member;

import android.view.View;
import cn.valvara.gartador.service.ReceiveMessage;

final class UpdateUnreadCountRunnable implements Runnable {
    final MemberActivity activity;

    UpdateUnreadCountRunnable(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0",
                        activity);
        if (activity.cachedMessages.size() > 0) {
            activity.comeView.setVisibility(View.VISIBLE);
        } else {
            activity.comeView.setVisibility(View.GONE);
        }
        // The text is set even when the view is hidden, so a zero count leaves "0" in place.
        activity.comeView.setText((new StringBuilder(String
                .valueOf(activity.cachedMessages.size()))).toString());
    }
}
