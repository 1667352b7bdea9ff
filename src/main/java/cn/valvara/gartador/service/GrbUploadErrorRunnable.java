/*
 * Reports a failed group upload from whatever thread runs it, normally the service's handler
 * thread. It broadcasts the message-updated action with err set to "grb_up_timeout" and shows a
 * short upload-failed toast.
 */
package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class GrbUploadErrorRunnable implements Runnable {
    final GrbUploadThread uploadThread;

    GrbUploadErrorRunnable(GrbUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    public final void run() {
        Intent broadcast = new Intent();
        broadcast.setAction("com.android.flypigeon.hasMsgUpdated");
        broadcast.putExtra("err", "grb_up_timeout");
        uploadThread.holder.service.sendBroadcast(broadcast);
        Toast.makeText(uploadThread.holder.service.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
    }
}
