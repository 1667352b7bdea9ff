package cn.gartador.chat;

import android.widget.ListView;

final class MessageListUpdater implements Runnable {
    final ChatActivity activity;

    MessageListUpdater(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public final void run() {
        // When the last visible row equals the item count, TRANSCRIPT_MODE_ALWAYS_SCROLL always
        // scrolls to the bottom. TRANSCRIPT_MODE_NORMAL scrolls only if the list is already there.
        if (activity.historyListView.getLastVisiblePosition() == activity.fileItems.size()) {
            activity.historyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
        else {
            activity.historyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        }
        activity.chatAdapter.notifyDataSetChanged();
    }
}
