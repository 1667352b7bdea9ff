/*
 * Re-attaches the chat adapter to the history list and selects its last row, so the list jumps to
 * its final item.
 */
package cn.gartador.chat;

/**
 * 列表滚动到底部
 *
 */
final class ScrollToBottomRunnable implements Runnable {
    final ChatActivity activity;

    ScrollToBottomRunnable(ChatActivity activity) { this.activity = activity; }

    public final void run() {
        this.activity.historyListView.setAdapter(this.activity.chatAdapter);
        this.activity.historyListView.setSelection(this.activity.historyListView.getAdapter().getCount() - 1);
    }
}
