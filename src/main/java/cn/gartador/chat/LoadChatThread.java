/*
 * Loads the chat items off the UI thread and then posts ChatLoadRunnable to build the member view.
 * The team member list is fetched from the server only when nothing is cached for chatId yet. The
 * decoded reply is cached only if it starts with OK.
 */
package cn.gartador.chat;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LoadChatThread extends Thread {

    LoadChatThread(ChatActivity chatActivity) {
        super();
        this.running = true;
        this.activity = chatActivity;
    }

    final ChatActivity activity;
    boolean running;
    String target;

    @Override
    public final void run() {
        super.run();
        this.activity.loadChatItems();
        // the team's member lists, when no team screen (MemberActivity) has cached them yet
        String list = AppConfig.getCacheItem(this.activity.chatId) == null ? ServerApi.getUser(this.activity.chatId) : null;
        // A reply that does not start with OK is not cached, so the cache fallback in
        // ChatLoadRunnable finds nothing for this chat.
        if (list != null && CodeCipher.decode(list).startsWith("OK"))
            AppConfig.putCacheItem(this.activity.chatId, CodeCipher.decode(list));
        this.activity.uiHandler.post(new ChatLoadRunnable(this));
    }
}
