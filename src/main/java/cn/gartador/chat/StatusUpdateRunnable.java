/*
 * Carries the split status fields from StatusRefreshThread onto the UI thread and passes them to
 * ChatActivity.buildMessage with the host's activity.
 */
package cn.gartador.chat;

/**
 * 把刷新结果交给聊天界面
 *
 */
final class StatusUpdateRunnable implements Runnable {
    final StatusRefreshThread thread;
    private final String[] messages;

    StatusUpdateRunnable(StatusRefreshThread thread, String[] parsedMessages) {
        this.thread = thread;
        this.messages = parsedMessages;
    }

    public final void run() {
        ChatActivity.buildMessage(thread.host.activity, messages);
    }
}
