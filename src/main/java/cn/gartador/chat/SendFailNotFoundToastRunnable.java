/*
 * ImageSendThread posts this when sendImage throws FileNotFoundException, after the thread has
 * logged it as 'Chat8-1'; it shows the 'send failed' toast.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

final class SendFailNotFoundToastRunnable implements Runnable {
    public void run() {
        Log.d("error", "WIFI图库出错");
        Toast.makeText(sendThread.chatActivity.getApplicationContext(),
                "发送失败", Toast.LENGTH_SHORT).show();
    }

    SendFailNotFoundToastRunnable(ImageSendThread sendThread) {
        this.sendThread = sendThread;
    }

    private final ImageSendThread sendThread;
}
