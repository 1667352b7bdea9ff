/*
 * Applies a loaded batch on the UI thread: it replaces fileItems with messages, hands them to
 * chatAdapter, posts an "update" list updater, then empties messages for the next load and shows
 * the more button again.
 */
package cn.gartador.chat;

import android.view.View;

final class MessagesRefreshRunnable implements Runnable {
    final MoreMessagesLoader loader;
    private final int mode;

    MessagesRefreshRunnable(MoreMessagesLoader loader, int mode) {
        this.loader = loader;
        this.mode = mode;
    }

    @Override
    public final void run() {
        loader.activity.fileItems.clear();
        loader.activity.fileItems.addAll(loader.activity.messages);
        loader.activity.chatAdapter.updateMessages(loader.activity.messages);
        loader.activity.mainHandler.post(ChatActivity.newMessageListUpdater(loader.activity, "update"));
        loader.activity.messages.clear();
        loader.activity.moreText.setVisibility(View.GONE);
        loader.activity.moreButton.setVisibility(View.VISIBLE);
    }
}
