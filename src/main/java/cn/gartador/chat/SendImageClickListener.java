/*
 * Sends the chosen image path in the app's message-update broadcast, then closes the screen.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Send image button listener.
 */
final class SendImageClickListener implements View.OnClickListener {
    /**
     * The ChatShowImg instance.
     */
    final ChatShowImg activity;

    SendImageClickListener(ChatShowImg activity) {
        this.activity = activity;
    }

    /**
     * Broadcasts the image path and closes the activity.
     */
    @Override
    public final void onClick(View v) {
        Log.d("LT", "路径:" + activity.imType);
        Intent intent = new Intent();
        intent.setAction("com.android.flypigeon.hasMsgUpdated");
        intent.putExtra("err", "csi_tuya");
        // Sends the downloaded or reused _mid path once a display task has marked the result
        // ready, and otherwise the original path in imType; the "err" value is not "ERROR", so
        // MsgErrorReceiver ignores it.
        intent.putExtra("csi_tuya", activity.resultReady ? activity.filePath : activity.imType);
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
