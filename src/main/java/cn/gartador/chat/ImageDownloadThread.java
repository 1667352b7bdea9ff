/*
 * Fetches the image at url, using key, with ServiceClient.downloadFileWithTimeout and a timeout
 * argument of 10. Unless the result is "timeout", it records the downloaded path in the message
 * store row matched by url.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.net.ServiceClient;

final class ImageDownloadThread extends Thread {
    private final String url;
    private final String key;
    final ChatActivity activity;

    ImageDownloadThread(ChatActivity activity, String url, String key) {
        this.activity = activity;
        this.url = url;
        this.key = key;
    }

    @Override
    public final void run() {
        try {
            Log.d("error", "图片地址:" + this.url);
            String downloadPath = ServiceClient.downloadFileWithTimeout(this.url, this.key, 10);
            if (!(downloadPath.equals("timeout"))) {
                // Creates and opens the activity's MessageStore on first use; the instance stays
                // on the activity.
                if (this.activity.chatDatabase == null) {
                    this.activity.chatDatabase = new MessageStore(this.activity.getApplicationContext());
                    this.activity.chatDatabase.open();
                }
                this.activity.chatDatabase.updateContentByMsg(downloadPath, this.url);
            }
        } catch (Exception e) {
            // Failures are only logged; the message row keeps its previous content.
            ChatActivity.logError("Chattu", e);
        }
    }
}
