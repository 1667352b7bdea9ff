package cn.gartador.chat;

final class MessageListUpdater implements Runnable {
    final ChatActivity activity;

    MessageListUpdater(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void run() {
        // When the last visible row equals the item count, mode 2 always scrolls to the bottom.
        // Mode 1 scrolls only if the list is already there.
        if (activity.historyListView.getLastVisiblePosition() == activity.fileItems.size()) {
            activity.historyListView.setTranscriptMode(2);
        }
        else {
            activity.historyListView.setTranscriptMode(1);
        }
        activity.chatAdapter.notifyDataSetChanged();
    }
}
