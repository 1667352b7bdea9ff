/*
 * Downloads the image at url with key through ServiceClient, passing a timeout argument of 10. It
 * then writes the returned local path into the message store, matching the row by url.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.net.ServiceClient;

final class ImageDownloadRetryThread extends Thread {
    private final String url;
    private final String key;
    final ChatActivity activity;

    ImageDownloadRetryThread(ChatActivity activity, String url, String key) {
        this.activity = activity;
        this.url = url;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            Log.d("error", "图片地址:" + this.url);
            String downloadPath = ServiceClient.downloadFileWithTimeout(this.url, this.key, 10);
            // A "timeout" result leaves the database unchanged; any exception, including a null
            // result, is logged via ChatActivity.logError.
            if (!downloadPath.equals("timeout")) {
                // Opens the store lazily and keeps it on the activity so later threads reuse it.
                if (this.activity.chatDatabase == null) {
                    this.activity.chatDatabase = new MessageStore(this.activity.getApplicationContext());
                    this.activity.chatDatabase.open();
                }
                this.activity.chatDatabase.updateContentByMsg(downloadPath, this.url);
            }
        } catch (Exception e) {
            ChatActivity.logError("Chattu", e);
        }
    }
}
