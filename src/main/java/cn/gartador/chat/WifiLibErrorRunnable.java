/*
 * Logs an error message and shows a send-failed toast. SendMessageThread posts it after sendDoodle
 * throws FileNotFoundException, which is already logged under "Chat8-1".
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.Toast;

final class WifiLibErrorRunnable implements Runnable {
    final SendMessageThread sender;

    WifiLibErrorRunnable(SendMessageThread sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        Log.d("error", "WIFI图库出错");
        Toast.makeText(this.sender.activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
    }
}
