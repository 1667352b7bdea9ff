/*
 * Runs on the UI thread after LoadChatThread to build or refresh the member list. When
 * loadGroupMembers succeeds, it refreshes the member view and attaches a new MemberAdapter on
 * first use, or notifies the existing one. It then shows the list in place of the loading layout
 * and opens the image channel. When the load fails, it uses the cached entry for chatId instead:
 * unless that entry is timeout, it becomes the channel name and ChatLoadRunnable2 is posted for
 * one more try.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class ChatLoadRunnable implements Runnable {

    final LoadChatThread owner;

    ChatLoadRunnable(LoadChatThread loadChatThread) {
        this.owner = loadChatThread;
    }

    @Override
    public final void run() {
        if (this.owner.activity.loadGroupMembers()) {
            this.owner.activity.refreshMemberView();
            // A null chatNotifier marks the first load, so setupMemberList runs only when the
            // adapter is created here.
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
        } else {
            try {
                // A missing or timeout cache entry posts nothing and leaves the views as they are.
                // Any error on this path is only logged.
                if (AppConfig.getCacheItem(this.owner.activity.chatId) != null) {
                    String re = AppConfig.getCacheItem(this.owner.activity.chatId);
                    Log.d("TAG", new StringBuilder("result:").append(re).toString());
                    if (!re.equals("timeout")) {
                        AppConfig.setChannelName(re);
                        this.owner.activity.uiHandler.post(new ChatLoadRunnable2(this));
                    }
                }
            } catch (Exception e) {
                Log.e("error", "mem2", e);
            }
        }
    }
}
