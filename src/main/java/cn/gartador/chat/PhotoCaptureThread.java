package cn.gartador.chat;

import android.util.Log;

/**
 * Sends the captured photo off the UI thread. Any failure is logged as "Chat11" and a toast is
 * posted.
 */
final class PhotoCaptureThread extends Thread {
    public final void run() {
        try {
            final StringBuilder stringBuilder = new StringBuilder();
            // The chat's folder (where takePhoto had the camera save it) and captureFileName are
            // joined with "/", so 团队风采 finds the photo with the chat's other pictures.
            stringBuilder.append(StoragePaths.getImageDirForKey(chatActivity.chatId))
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
