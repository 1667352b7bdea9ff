/*
 * Background worker owned by a SyncStatusLongClickListener that fetches the group's status using
 * chatId and groupId2, decodes it, and posts the split fields to the chat screen's UI handler.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 刷新状态线程
 *
 */
final class StatusRefreshThread extends Thread {
    final SyncStatusLongClickListener host;

    StatusRefreshThread(SyncStatusLongClickListener host) {
        this.host = host;
    }

    public final void run() {
        try {
            String reply = ServerApi.getGroupApp(this.host.activity.chatId, this.host.activity.groupId2);
            Log.d("LT", "刷新状态原始:" + reply);

            if (reply != null) {
                String decoded = CodeCipher.decode(reply);
                Log.d("LT", "刷新状态:" + decoded);
                if (decoded.length() > 1) {
                    // Limit -1 keeps trailing empty fields: a~~b~~ becomes three parts, a, b and
                    // an empty string.
                    String[] parsed = decoded.split("~~", -1);
                    this.host.activity.uiHandler.post(new StatusUpdateRunnable(this, parsed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after success, a null reply or any caught exception, so the progress dialog is
        // dismissed in each of those cases.
        this.host.activity.uiHandler.post(new DismissDialogRunnable(this));
    }
}
