/*
 * UI-thread step of MemberSyncThread that redraws the members after the channel name is set. When
 * loadGroupMembers succeeds, it refreshes the member view. On first use it attaches MemberAdapter
 * and runs setupMemberList; otherwise it notifies the adapter. It then shows the list, hides the
 * loading layout and opens the image channel. A failed load changes nothing.
 */
package cn.gartador.chat;

import android.view.View;

final class MemberSyncRunnable implements Runnable {

    final MemberSyncThread owner;

    MemberSyncRunnable(MemberSyncThread memberSyncThread) {
        this.owner = memberSyncThread;
    }

    @Override
    public final void run() {
        if (this.owner.activity.loadGroupMembers()) {
            this.owner.activity.refreshMemberView();
            if (this.owner.activity.chatNotifier == null) {
                this.owner.activity.chatNotifier = new MemberAdapter(this.owner.activity, this.owner.activity);
                this.owner.activity.groupListView.setAdapter(this.owner.activity.chatNotifier);
                this.owner.activity.groupListView.setVisibility(View.VISIBLE);
                this.owner.activity.groupLoadingLayout.setVisibility(View.GONE);
                this.owner.activity.setupMemberList();
            } else {
                this.owner.activity.chatNotifier.notifyDataSetChanged();
                this.owner.activity.groupListView.setVisibility(View.VISIBLE);
                this.owner.activity.groupLoadingLayout.setVisibility(View.GONE);
            }
            this.owner.activity.openImageChannel();
        }
    }
}
