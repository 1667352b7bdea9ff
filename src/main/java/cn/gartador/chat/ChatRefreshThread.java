/*
 * Runs ChatActivity.refreshChat on a background thread and swallows any exception, so the thread
 * ends quietly.
 */
package cn.gartador.chat;

final class ChatRefreshThread extends Thread {

    ChatRefreshThread(ChatActivity chatActivity) {
        super();
        this.activity = chatActivity;
    }

    final ChatActivity activity;

    @Override
    public final void run() {
        try {
            this.activity.refreshChat();
        } catch (Exception e) {
        }
    }
}
