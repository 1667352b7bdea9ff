/*
 * Checks the member cache for chatId on a background thread. A cached value other than timeout
 * becomes the channel name, and MemberSyncRunnable is posted to redraw the members. A missing or
 * timeout entry posts nothing, and any exception is only logged.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class MemberSyncThread extends Thread {

    MemberSyncThread(ChatActivity chatActivity) {
        super();
        this.running = true;
        this.activity = chatActivity;
    }

    final ChatActivity activity;
    boolean running;

    @Override
    public final void run() {
        super.run();
        try {
            // The cache is read twice, and the value from the second read is the one logged,
            // compared and used.
            if (AppConfig.getCacheItem(this.activity.chatId) != null) {
                String re = AppConfig.getCacheItem(this.activity.chatId);
                Log.d("member", new StringBuilder("re:").append(re).toString());
                if (!re.equals("timeout")) {
                    AppConfig.setChannelName(re);
                    this.activity.uiHandler.post(new MemberSyncRunnable(this));
                }
            }
        } catch (Exception e) {
            Log.e("error", "mem3", e);
        }
    }
}
