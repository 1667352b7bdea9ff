package cn.valvara.gartador.service;

import android.content.Intent;
import android.widget.Toast;

final class GrbUploadTimeoutRunnable implements Runnable {
    final GrbUploadThread uploadThread;

    GrbUploadTimeoutRunnable(GrbUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    /**
     * Posted only for results starting with "timeout"; its broadcast and toast match the error and
     * failed runnables.
     */
    public final void run() {
        Intent broadcast = new Intent();
        broadcast.setAction("com.android.flypigeon.hasMsgUpdated");
        broadcast.putExtra("err", "grb_up_timeout");
        uploadThread.holder.service.sendBroadcast(broadcast);
        Toast.makeText(uploadThread.holder.service.getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
    }
}
