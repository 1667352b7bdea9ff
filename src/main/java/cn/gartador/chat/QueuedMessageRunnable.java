/*
 * Takes the oldest entry from pendingMessages2, if there is one, and plays it through
 * playAudioMessage with its chat and type. An empty queue does nothing.
 */
package cn.gartador.chat;

import cn.valvara.gartador.model.ChatEntry;

final class QueuedMessageRunnable implements Runnable {

    final ChatActivity activity;

    QueuedMessageRunnable(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void run() {
        if (this.activity.pendingMessages2.size() > 0) {
            ChatEntry remove = (ChatEntry) this.activity.pendingMessages2.get(0);
            WorkflowNotice chat = remove.getChat();
            int type = remove.getType();
            // The entry is removed before playback, so each run uses up exactly one queued
            // message.
            this.activity.pendingMessages2.remove(0);
            this.activity.playAudioMessage(chat, type);
        }
    }
}
