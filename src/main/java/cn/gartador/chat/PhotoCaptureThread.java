package cn.gartador.chat;

import android.os.Environment;
import android.util.Log;

/**
 * Sends the captured photo off the UI thread. Any failure is logged as "Chat11" and a toast is
 * posted.
 */
final class PhotoCaptureThread extends Thread {
    public final void run() {
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            // Root, photoDirName and captureFileName are joined with "/". For example, "/sdcard",
            // "pic" and "1.jpg" give "/sdcard/pic/1.jpg".
            stringBuilder.append(Environment
                                .getExternalStorageDirectory())
                                .append("/")
                                .append(chatActivity.photoDirName)
                                .append(
                                        "/").append(
                                                chatActivity.captureFileName);
            final String path = stringBuilder.toString();
            chatActivity.sendPicture(path);
        } catch (Exception e) {
            ChatActivity.logError("Chat11", e);
            Log.d("error", "WIFI拍照出错");
            chatActivity.uiHandler.post(new PhotoFailToastRunnable(this));
        }
    }

    PhotoCaptureThread(ChatActivity chatActivity) {
        super();
        this.chatActivity = chatActivity;
    }

    final ChatActivity chatActivity;
}
