/*
 * ImageSendThread posts this for failures that are neither file-not-found nor other I/O errors. On
 * the UI thread it logs the exception as 'Chat8-3:' and shows a 'send failed' toast.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

final class SendFailExceptionRunnable implements Runnable {
    public void run() {
        ChatActivity.logError("Chat8-3:", error);
        Log.d("error", "WIFI图库出错");
        Toast.makeText(sendThread.chatActivity.getApplicationContext(),
                "发送失败", Toast.LENGTH_SHORT).show();
    }

    SendFailExceptionRunnable(ImageSendThread sendThread, Exception error) {
        this.sendThread = sendThread;
        this.error = error;
    }

    private final ImageSendThread sendThread;
    private final Exception error;
}
