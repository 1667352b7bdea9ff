/*
 * Second and last attempt, posted by ChatLoadRunnable after the channel name has been set from the
 * cache. It repeats the same success path: refresh the member view, attach MemberAdapter on first
 * use or notify it, show the list, hide the loading layout and open the image channel. If
 * loadGroupMembers fails again, nothing happens and no further retry is posted.
 */
package cn.gartador.chat;

import android.view.View;

final class ChatLoadRunnable2 implements Runnable {

    /**
     * The ChatActivity is reached through owner.owner, which is the LoadChatThread behind the
     * first runnable.
     */
    final ChatLoadRunnable owner;

    ChatLoadRunnable2(ChatLoadRunnable chatLoadRunnable) {
        this.owner = chatLoadRunnable;
    }

    @Override
    public final void run() {
        if (this.owner.owner.activity.loadGroupMembers()) {
            this.owner.owner.activity.refreshMemberView();
            if (this.owner.owner.activity.chatNotifier == null) {
                this.owner.owner.activity.chatNotifier = new MemberAdapter(this.owner.owner.activity, this.owner.owner.activity);
                this.owner.owner.activity.groupListView.setAdapter(this.owner.owner.activity.chatNotifier);
                this.owner.owner.activity.groupListView.setVisibility(View.VISIBLE);
                this.owner.owner.activity.groupLoadingLayout.setVisibility(View.GONE);
                this.owner.owner.activity.setupMemberList();
            } else {
                this.owner.owner.activity.chatNotifier.notifyDataSetChanged();
                this.owner.owner.activity.groupListView.setVisibility(View.VISIBLE);
                this.owner.owner.activity.groupLoadingLayout.setVisibility(View.GONE);
            }
            this.owner.owner.activity.openImageChannel();
        }
    }
}
