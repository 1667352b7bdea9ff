/*
 * Shows a short toast saying that fetching members failed, reaching the activity through the
 * MemberListRefresher that posted it.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class MemberListErrorRunnable implements Runnable {
    final MemberListRefresher refresher;

    MemberListErrorRunnable(MemberListRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        Toast.makeText(refresher.activity.getApplicationContext(), "获取成员失败", Toast.LENGTH_SHORT).show();
    }
}
