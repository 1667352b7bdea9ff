/*
 * Shows a short toast saying that fetching the member list failed, using the activity's
 * application context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class MemberFetchErrorRunnable implements Runnable {
    final ChatActivity activity;

    MemberFetchErrorRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "获取成员失败", Toast.LENGTH_SHORT).show();
    }
}
